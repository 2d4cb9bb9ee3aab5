// Stand-in for com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (ExoPlayer 2.11).
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {

    public static final class Factory {
    }
}
