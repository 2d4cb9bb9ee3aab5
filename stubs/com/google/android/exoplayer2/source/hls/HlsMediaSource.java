// Stand-in for com.google.android.exoplayer2.source.hls.HlsMediaSource (ExoPlayer 2.11): plain stand-in, loads nothing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.t;

public final class HlsMediaSource extends BaseMediaSource {

    private HlsMediaSource(Uri uri) {
        super(2, uri);
    }

    public static final class Factory {

        public Factory(t dataSourceFactory) {
        }

        /** createMediaSource(Uri) */
        public HlsMediaSource a(Uri uri) {
            return new HlsMediaSource(uri);
        }
    }
}
