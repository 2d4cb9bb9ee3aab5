// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2.11): plain stand-in, loads nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    /** C.TYPE_* of the source: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other (progressive). */
    int getType();

    Uri getUri();
}
