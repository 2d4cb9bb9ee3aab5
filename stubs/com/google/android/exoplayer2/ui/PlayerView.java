// Stand-in for com.google.android.exoplayer2.ui.PlayerView (ExoPlayer 2.11): a plain FrameLayout holding its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private Player player;
    private PlaybackPreparer playbackPreparer;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the player; ExoPlayer's view also attaches its video surface and controls to it.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }
}
