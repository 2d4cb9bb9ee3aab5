// Stand-in for com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource (ExoPlayer 2.11): plain stand-in, loads nothing.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class SsMediaSource extends BaseMediaSource {

    private SsMediaSource(Uri uri) {
        super(C.TYPE_SS, uri);
    }

    public static final class Factory {

        /**
         * The data source factory is ignored, unlike the real one, which loads the manifest and
         * chunks through it.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public SsMediaSource createMediaSource(Uri uri) {
            return new SsMediaSource(uri);
        }
    }
}
