/*
 * Checks in the background whether a store page lists a newer app version, and tells a listener
 * when it does. doInBackground fetches the page with Jsoup, reads a version string from the
 * element picked by a configured selector, and compares it with the installed version name.
 * onPostExecute then reports a true result on the main thread. A static flag shared by all
 * instances lets only one check run at a time.
 */
package com.dorbeza.app.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.dorbeza.app.util.AppConfig;

import java.util.concurrent.TimeUnit;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AppUpdateChecker extends AsyncTask<String, Void, Boolean> {
    private UpdateListener listener;
    public static boolean checkInProgress = false;
    /**
     * True only when this instance claimed checkInProgress, so a check that was turned away early
     * leaves the running check's flag alone.
     */
    private boolean started;
    private AppConfig config;
    @SuppressLint("StaticFieldLeak")
    private Context context;


    public AppUpdateChecker(Context context, AppConfig config, UpdateListener listen) {
        this.listener = listen;
        this.context = context;
        this.config = config;
    }

    /**
     * Falls back to "0" when the package lookup fails, which compares below any store version that
     * has a nonzero part.
     */
    public static String getAppVersionName(Context context){
        PackageInfo pinfo = null;
        PackageManager manager = context.getPackageManager();
        try {
            pinfo = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  pinfo != null ? pinfo.versionName:"0";
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            if (config.isUpdateCheckEnabled()) {
                if (!checkInProgress) {
                    checkInProgress = started = true;
                } else {
                    // Another check holds the flag, so this one returns false without touching the
                    // network.
                    return false;
                }
                String url = config.getStoreUrl();
                Connection con = Jsoup.connect(url);
                con.timeout((int) TimeUnit.MINUTES.toMillis(1));
                Document doc = con.get();
                // Selector is stored as "<query>/<index>"
                String[] attributeLink = config.getRemoteSettings().getVersionSelector().split("/");
                // For a stored selector "span.ver/2", the query is "span.ver" and the text of the
                // third matching element is read.
                String xpath = attributeLink[0];
                int index = Integer.parseInt(attributeLink[1]);
                String s = doc.select(xpath).get(index).text();
                // Empty or non-numeric parts throw. Versions compare part by part as numbers, so
                // "1.10" is above "1.9" and "1.2.3" above "1.2".
                String[] storeVersion = s.split("\\.");
                String[] appVersion = getAppVersionName(context).split("\\.");
                for (int i = 0; i < Math.max(storeVersion.length, appVersion.length); i++) {
                    int store = i < storeVersion.length ? Integer.parseInt(storeVersion[i]) : 0;
                    int app = i < appVersion.length ? Integer.parseInt(appVersion[i]) : 0;
                    // With store "2.1" and app "2.0.5", index 0 ties and index 1 returns true
                    // because 1 > 0.
                    if (store != app) return store > app;
                }
                return false;
            }
        } catch (Exception e) {
        }
        // Reached when checking is disabled or when fetching, selecting or parsing throws, and
        // each of these cases counts as no update.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        try {
            // Only the check that set the flag clears it, so a later check can run.
            if (started) checkInProgress = false;
            if (aBoolean) {
                listener.onUpdateAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface UpdateListener {
        void onUpdateAvailable();
    }
}
