/*
 * Plays internet radio streams through Android's MediaPlayer. The static setters store the
 * playlist and the current station before the activity starts. onCreate binds the views and calls
 * play, which releases any old player, shows the station's name and icon, and prepares a new
 * player asynchronously. onPrepared starts the sound and sets the prepared flag that
 * togglePlayback needs; onError and releasePlayer clear it. step picks another station by id and
 * calls play again, and onDestroy releases the player.
 */
package com.dorbeza.app.media.radios;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbeza.app.R;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseActivity;
import lib.common.base.model.Media;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Radio player. The playlist and the current station are handed over through the static setters
 * before the activity starts; the current station's stream plays through MediaPlayer.
 */
public class PlayAudioActivity extends BaseActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    /**
     * Static, so what setPlaylist stores before launch is still there when onCreate runs; every
     * instance of the activity shares it.
     */
    private static List<Media> playlist = new ArrayList<>();
    /**
     * Also static and also changed by step. When it is null, play shows a message and leaves no
     * player.
     */
    private static Media currentRadio;

    private MediaPlayer player;
    /**
     * True only from onPrepared until the next release or error, so togglePlayback never calls
     * pause or start on a player that is not ready.
     */
    private boolean prepared;
    private ImageView poster;
    private TextView title;
    private TextView status;
    private Button playPause;

    public static void setPlaylist(List<Media> items) {
        // Keeps its own copy, so later changes to the caller's list cannot move the indexes step
        // computes. A null argument becomes an empty list, which makes step do nothing.
        playlist = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    public static void setCurrentRadio(Media radio) {
        currentRadio = radio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
        poster = findViewById(R.id.audio_poster);
        title = findViewById(R.id.audio_title);
        status = findViewById(R.id.audio_status);
        playPause = findViewById(R.id.audio_play_pause);
        findViewById(R.id.audio_previous).setOnClickListener(v -> step(-1));
        findViewById(R.id.audio_next).setOnClickListener(v -> step(1));
        playPause.setOnClickListener(v -> togglePlayback());
        // Runs after the views are bound, because play writes to title, status and poster.
        play();
    }

    private void play() {
        // Releasing first means a step never leaves two streams playing, and it resets prepared
        // before the new player starts loading.
        releasePlayer();
        if (currentRadio == null) {
            status.setText("No station selected");
            return;
        }
        title.setText(currentRadio.getName());
        AppConfig.loadImage(this, true, currentRadio.getIcon(), poster, null);
        status.setText("Loading…");
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(currentRadio.getStreamUrl());
            // Returns at once. Success arrives later in onPrepared and failure in onError, both on
            // the listeners set above.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Sends setup failures down the same path as player errors, so the user sees the same
            // message. The player already exists here; it stays until the next play or onDestroy.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    // Moves to the previous (-1) or next (1) station of the playlist, wrapping around. The list
    // may have been reloaded since the tap (new objects), so the current station is found by id.
    private void step(int direction) {
        if (playlist.isEmpty()) return;
        int index = -1;
        for (int i = 0; i < playlist.size(); i++) {
            // The loop does not stop at the first match, so if ids repeat, the last matching index
            // is used.
            if (currentRadio != null && playlist.get(i).getId() == currentRadio.getId()) index = i;
        }
        int size = playlist.size();
        // Wraps in both directions. With size 5 and index 4, +1 gives 5 % 5 = 0. With index 0, -1
        // gives (-1 % 5 + 5) % 5 = 4. If the station is not found (index -1), the first station is
        // chosen whatever the direction.
        currentRadio = playlist.get(((index < 0 ? 0 : index + direction) % size + size) % size);
        play();
    }

    private void togglePlayback() {
        // Taps while the stream is loading, or after an error, are ignored.
        if (player == null || !prepared) return;
        if (player.isPlaying()) {
            player.pause();
            status.setText("Paused");
            playPause.setText("Play");
        } else {
            player.start();
            status.setText("Playing");
            playPause.setText("Pause");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        status.setText("Playing");
        playPause.setText("Pause");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        status.setText("This station cannot be played right now");
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    private void releasePlayer() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases before super so the stream stops together with the screen.
        releasePlayer();
        super.onDestroy();
    }
}
