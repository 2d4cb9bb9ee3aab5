// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer 2.11): a plain FrameLayout holding its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.p0;
import com.google.android.exoplayer2.q0;

public class PlayerView extends FrameLayout {

    private q0 player;
    private p0 playbackPreparer;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(q0 player) {
        this.player = player;
    }

    public q0 getPlayer() {
        return player;
    }

    public void setPlaybackPreparer(p0 playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }
}
