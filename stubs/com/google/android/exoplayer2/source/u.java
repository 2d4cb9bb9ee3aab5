// Stand-in for com.google.android.exoplayer2.source.ProgressiveMediaSource (ExoPlayer 2.11): plain stand-in.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.t;

public final class u extends BaseMediaSource {

    private u(Uri uri) {
        super(3, uri);
    }

    /** ProgressiveMediaSource.Factory */
    public static final class b {

        public b(t dataSourceFactory) {
        }

        /** createMediaSource(Uri) */
        public u a(Uri uri) {
            return new u(uri);
        }
    }
}
