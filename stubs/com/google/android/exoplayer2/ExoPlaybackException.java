// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2.11).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
