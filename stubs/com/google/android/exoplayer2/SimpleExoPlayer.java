// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.11): plain stand-in. Nothing decodes or
// plays; prepare reports STATE_BUFFERING then STATE_READY to the listeners, posted on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    // Bumped on every prepare and on release, so reports posted for an older state are dropped.
    private int generation;

    public void prepare(MediaSource source) {
        mediaSource = source;
        playbackState = STATE_BUFFERING;
        int prepared = ++generation;
        handler.post(() -> report(prepared, STATE_BUFFERING));
        handler.post(() -> {
            if (prepared == generation) {
                playbackState = STATE_READY;
            }
            report(prepared, STATE_READY);
        });
    }

    private void report(int prepared, int state) {
        if (prepared != generation) {
            return;
        }
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** The source last given to prepare, or null (test hook). */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void addListener(Player.EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Notifies no listener, unlike the real player, which reports onPlayerStateChanged when
        // this value changes.
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void release() {
        generation++;
        playbackState = STATE_IDLE;
        mediaSource = null;
        listeners.clear();
    }
}
