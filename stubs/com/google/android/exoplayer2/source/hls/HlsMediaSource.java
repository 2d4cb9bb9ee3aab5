// Stand-in for com.google.android.exoplayer2.source.hls.HlsMediaSource (ExoPlayer 2.11): plain stand-in, loads nothing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class HlsMediaSource extends BaseMediaSource {

    private HlsMediaSource(Uri uri) {
        super(C.TYPE_HLS, uri);
    }

    public static final class Factory {

        /**
         * The data source factory is ignored, unlike the real one, which loads playlists and
         * segments through it.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public HlsMediaSource createMediaSource(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
