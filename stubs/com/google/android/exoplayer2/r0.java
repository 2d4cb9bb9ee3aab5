// Stand-in for com.google.android.exoplayer2.Player$EventListener$-CC (D8 companion of Player.EventListener defaults).
package com.google.android.exoplayer2;

public final class r0 {

    /** $default$onIsPlayingChanged: nothing to do. */
    public static void a(q0.b listener, boolean isPlaying) {
    }

    /** $default$onPlaybackSuppressionReasonChanged: nothing to do. */
    public static void d(q0.b listener, int playbackSuppressionReason) {
    }

    /** $default$onTimelineChanged(Timeline, int): hands on to the 3-argument form without a manifest. */
    public static void j(q0.b listener, b1 timeline, int reason) {
        listener.onTimelineChanged(timeline, null, reason);
    }
}
