// Stand-in for com.google.android.exoplayer2.source.dash.DashMediaSource (ExoPlayer 2.11): plain stand-in, loads nothing.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.t;

public final class DashMediaSource extends BaseMediaSource {

    private DashMediaSource(Uri uri) {
        super(0, uri);
    }

    public static final class Factory {

        public Factory(t dataSourceFactory) {
        }

        /** createMediaSource(Uri) */
        public DashMediaSource a(Uri uri) {
            return new DashMediaSource(uri);
        }
    }
}
