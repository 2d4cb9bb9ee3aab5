// Stand-in for com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource (ExoPlayer 2.11): plain stand-in, loads nothing.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.t;

public final class SsMediaSource extends BaseMediaSource {

    private SsMediaSource(Uri uri) {
        super(1, uri);
    }

    public static final class Factory {

        public Factory(t dataSourceFactory) {
        }

        /** createMediaSource(Uri) */
        public SsMediaSource a(Uri uri) {
            return new SsMediaSource(uri);
        }
    }
}
