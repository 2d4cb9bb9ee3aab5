// Stand-in for com.google.android.exoplayer2.source.BaseMediaSource (ExoPlayer 2.11): remembers its type and URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public abstract class BaseMediaSource implements MediaSource {

    private final int type;
    private final Uri uri;

    /**
     * The real BaseMediaSource has no such constructor and keeps no type or URI.
     */
    protected BaseMediaSource(int type, Uri uri) {
        this.type = type;
        this.uri = uri;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
