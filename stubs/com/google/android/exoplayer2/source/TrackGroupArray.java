// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2.11).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
