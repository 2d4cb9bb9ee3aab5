// Stand-in for com.google.android.exoplayer2.PlaybackPreparer (ExoPlayer 2.11).
package com.google.android.exoplayer2;

public interface PlaybackPreparer {

    void preparePlayback();
}
