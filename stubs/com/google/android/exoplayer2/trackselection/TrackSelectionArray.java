// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer 2.11).
package com.google.android.exoplayer2.trackselection;

/**
 * Empty here; ExoPlayer's array holds the chosen track selections.
 */
public final class TrackSelectionArray {
}
