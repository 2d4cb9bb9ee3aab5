// Stand-in for com.google.android.exoplayer2.source.ProgressiveMediaSource (ExoPlayer 2.11): plain stand-in.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ProgressiveMediaSource extends BaseMediaSource {

    private ProgressiveMediaSource(Uri uri) {
        super(C.TYPE_OTHER, uri);
    }

    public static final class Factory {

        /**
         * The data source factory is ignored, unlike the real one, which loads media through it.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(uri);
        }
    }
}
