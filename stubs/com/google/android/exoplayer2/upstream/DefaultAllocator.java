// Stand-in for com.google.android.exoplayer2.upstream.DefaultAllocator (ExoPlayer 2.11): plain stand-in.
package com.google.android.exoplayer2.upstream;

public class DefaultAllocator {

    /**
     * Both arguments are ignored here; ExoPlayer's allocator uses them.
     */
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
