// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2.11).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
