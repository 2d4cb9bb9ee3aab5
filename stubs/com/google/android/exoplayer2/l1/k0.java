// Stand-in for com.google.android.exoplayer2.util.Util (ExoPlayer 2.11): inferContentType and getUserAgent.
package com.google.android.exoplayer2.l1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public final class k0 {

    /** inferContentType(uri, overrideExtension): 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other. */
    public static int W(Uri uri, String overrideExtension) {
        if (!TextUtils.isEmpty(overrideExtension)) {
            return inferContentType("." + overrideExtension);
        }
        String path = uri.getPath();
        return path == null ? 3 : inferContentType(path);
    }

    private static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return 0;
        } else if (fileName.endsWith(".m3u8")) {
            return 2;
        } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return 1;
        }
        return 3;
    }

    /** getUserAgent(context, applicationName) */
    public static String T(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11";
    }
}
