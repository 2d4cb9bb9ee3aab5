// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.11): plain stand-in. Nothing decodes or
// plays; prepare reports buffering (2) then ready (3) to the listeners, posted on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.x;

import java.util.ArrayList;
import java.util.List;

public class a1 implements q0 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<q0.b> listeners = new ArrayList<>();
    private x mediaSource;
    private boolean playWhenReady;
    private int playbackState = 1;
    // Bumped on every prepare and on release, so reports posted for an older state are dropped.
    private int generation;

    /** prepare(MediaSource) */
    public void m(x source) {
        mediaSource = source;
        playbackState = 2;
        int prepared = ++generation;
        handler.post(() -> report(prepared, 2));
        handler.post(() -> {
            if (prepared == generation) {
                playbackState = 3;
            }
            report(prepared, 3);
        });
    }

    private void report(int prepared, int state) {
        if (prepared != generation) {
            return;
        }
        for (q0.b listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** The source last given to prepare, or null (test hook). */
    public x getMediaSource() {
        return mediaSource;
    }

    @Override
    public void l0(q0.b listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void p0(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int a0() {
        return playbackState;
    }

    @Override
    public void a() {
        generation++;
        playbackState = 1;
        mediaSource = null;
        listeners.clear();
    }
}
