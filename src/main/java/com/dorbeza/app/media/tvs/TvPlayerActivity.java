package com.dorbeza.app.media.tvs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.a1;
import com.google.android.exoplayer2.b1;
import com.google.android.exoplayer2.c0;
import com.google.android.exoplayer2.l1.k0;
import com.google.android.exoplayer2.o0;
import com.google.android.exoplayer2.p0;
import com.google.android.exoplayer2.q0;
import com.google.android.exoplayer2.r0;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.u;
import com.google.android.exoplayer2.source.x;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.q;
import com.google.android.exoplayer2.upstream.r;
import com.google.android.exoplayer2.upstream.t;
import com.google.android.exoplayer2.z;
import com.google.android.material.appbar.AppBarLayout;
import com.dorbeza.app.R;

import core.mvp.base.BaseActivity;

/**
 * Full-screen player for one live stream. The URL and title come from the extras that createIntent
 * sets.
 */
public class TvPlayerActivity extends BaseActivity
        implements q0.b, p0 {

    private a1 player;
    private String videoUri;
    private String videoTitle;

    @BindView(R.id.videoFullScreenPlayer)
    PlayerView videoFullScreenPlayer;

    @BindView(R.id.spinnerVideoDetails)
    ProgressBar spinnerVideoDetails;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.title)
    TextView title;


    /**
     * Types 0, 1 and 2 get DASH, SmoothStreaming and HLS sources, and type 3 gets u.b. Any other
     * value throws IllegalStateException. preparePlayback always passes null for str.
     */
    private x createMediaSource(Uri uri, String str) {
        int type = k0.W(uri, str);
        r defaultBandwidthMeter = new r();
        t mediaDataSourceFactory =
                new t(this,
                        k0.T(this, getString(R.string.app_name)),
                        defaultBandwidthMeter);
        x mediaSource;
        switch (type) {
            case 0:
                mediaSource = new DashMediaSource.Factory(mediaDataSourceFactory)
                        .a(uri);
                break;
            case 1:
                mediaSource = new SsMediaSource.Factory(mediaDataSourceFactory)
                        .a(uri);
                break;
            case 2:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .a(uri);
                break;
            case 3:
                mediaSource = new u.b(mediaDataSourceFactory)
                        .a(uri);
                break;
            default: {
                throw new IllegalStateException(
                        "Unsupported type: " + type);
            }
        }
        return mediaSource;
    }


    /**
     * initializePlayer must have run first, since player is dereferenced without a check.
     */
    private void preparePlayback(Uri uri) {
        x source = createMediaSource(uri, null);
        player.m(source);
        player.p0(true);
        player.l0(this);
    }

    /**
     * The keys video_uri and video_tile must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, String videoUri, String tile) {
        Intent intent = new Intent(context, TvPlayerActivity.class);
        intent.putExtra("video_uri", videoUri);
        intent.putExtra("video_tile", tile);
        return intent;
    }


    private void initializePlayer() {
        // Builds the player only once, so later calls keep the existing instance.
        if (player == null) {

            com.google.android.exoplayer2.x loadControl = new com.google.android.exoplayer2.x(
                    new q(
                            true,
                            16),
                    3000,
                    5000,
                    1500,
                    500,
                    -1,
                    true);

            com.google.android.exoplayer2.trackselection.a.d trackSelectionFactory =
                    new com.google.android.exoplayer2.trackselection.a.d();
            DefaultTrackSelector selector = new DefaultTrackSelector(trackSelectionFactory);
            player = c0.a(this, new z(this), selector, loadControl);
            videoFullScreenPlayer.setPlayer(player);
            videoFullScreenPlayer.setPlaybackPreparer(this);
        }
    }


    /**
     * Does nothing once the player has been released.
     */
    private void pausePlayer() {
        if (player != null) {
            player.p0(false);
            player.a0();
        }
    }

    /**
     * The field is nulled so that a later initializePlayer builds a fresh player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.a();
            player = null;
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.p0(true);
            player.a0();
        }
    }

    /**
     * Without a video_uri extra, the player is built but no source is prepared.
     */
    private void startPlayback() {


        initializePlayer();
        if (videoUri == null) {
            return;
        }

        preparePlayback(Uri.parse(videoUri));
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }

        // The toolbar's own title is blanked and the title view shows videoTitle instead, which is
        // null when no extras came in.
        toolbar.setTitle("");
        title.setText(videoTitle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tv_player);
        ButterKnife.bind(this);


        // Both extras are read only when video_uri is present, so a title without a URI is
        // ignored.
        if (getIntent().hasExtra("video_uri")) {
            videoUri = getIntent().getStringExtra("video_uri");
            videoTitle = getIntent().getStringExtra("video_tile");
        }
        setupToolbar();
        startPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only here. onPause just pauses it.
        releasePlayer();
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        r0.a(this, isPlaying);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Every item returns true, and only home finishes the activity.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onPlaybackParametersChanged(o0 playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        r0.d(this, playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(a0 error) {

    }

    /**
     * States other than 2 and 3 leave the spinner as it is.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // 3 = ready, 2 = buffering
        switch (state) {
            case 3:
                spinnerVideoDetails.setVisibility(View.GONE);
                break;
            case 2:
                spinnerVideoDetails.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return after onPause resumes playback, also one that never reached onStop.
        resumePlayer();
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(b1 timeline, int reason) {
        r0.j(this, timeline, reason);
    }

    @Override
    public void onTimelineChanged(b1 timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups,
                                com.google.android.exoplayer2.trackselection.g_2 trackSelections) {

    }

    @Override
    public void p() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }
}
