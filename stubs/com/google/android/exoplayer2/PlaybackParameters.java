// Stand-in for com.google.android.exoplayer2.PlaybackParameters (ExoPlayer 2.11).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
