// Stand-in for com.google.android.exoplayer2.Player (ExoPlayer 2.11): plain stand-in, nothing plays.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.g_2;

public interface q0 {

    /** addListener(EventListener) */
    void l0(b listener);

    /** setPlayWhenReady(boolean) */
    void p0(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** getPlaybackState(): 1 idle, 2 buffering, 3 ready, 4 ended */
    int a0();

    /** release() */
    void a();

    /** Player.EventListener; the desugared default bodies live in r0 like D8's companion class. */
    interface b {

        default void onTimelineChanged(b1 timeline, int reason) {
            r0.j(this, timeline, reason);
        }

        default void onTimelineChanged(b1 timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, g_2 trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            r0.d(this, playbackSuppressionReason);
        }

        default void onIsPlayingChanged(boolean isPlaying) {
            r0.a(this, isPlaying);
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(a0 error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(o0 playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }
}
