// Stand-in for com.google.android.exoplayer2.DefaultLoadControl (ExoPlayer 2.11): plain stand-in, nothing is buffered.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {

    /**
     * All arguments are ignored here, while the library validates them.
     */
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
             int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds) {
    }
}
