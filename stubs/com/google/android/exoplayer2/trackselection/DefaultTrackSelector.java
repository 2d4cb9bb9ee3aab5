// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer 2.11): plain stand-in.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    /**
     * The factory is ignored here; ExoPlayer's selector keeps it to build adaptive selections.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
