/*
 * Plays one stream fullscreen with ExoPlayer, taking the url and title from intent extras.
 * onCreate reads the extras, sets up the toolbar and calls startPlayback. startPlayback builds the
 * single player and prepares a media source whose type is inferred from the url. The player field
 * is shared by every lifecycle method: onPause and onResume toggle playWhenReady, and onDestroy
 * releases the player and clears the field. State callbacks show the spinner while buffering and
 * hide it once ready.
 */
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.dorbeza.app.R;

import core.mvp.base.BaseActivity;

public class TvPlayerActivity extends BaseActivity
        implements Player.EventListener, PlaybackPreparer {

    private SimpleExoPlayer player;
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
     * DASH, SmoothStreaming and HLS types get their own sources, and TYPE_OTHER a progressive one.
     * Any other value throws IllegalStateException. preparePlayback always passes null for str.
     */
    private MediaSource createMediaSource(Uri uri, String str) {
        // With a null override, the type comes from the uri path. For example, a path ending in
        // .m3u8 gives TYPE_HLS and ends up in HlsMediaSource.
        int type = Util.inferContentType(uri, str);
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
        // A new bandwidth meter and data source factory are built on every call, with a user agent
        // made from the app name.
        DefaultDataSourceFactory mediaDataSourceFactory =
                new DefaultDataSourceFactory(this,
                        Util.getUserAgent(this, getString(R.string.app_name)),
                        defaultBandwidthMeter);
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
                break;
            default: {
                throw new IllegalStateException(
                        "Unsupported type: " + type);
            }
        }
        return mediaSource;
    }


    private void preparePlayback(Uri uri) {
        // The listener is added after prepare, and only once, because onCreate is the only caller
        // of this path.
        MediaSource source = createMediaSource(uri, null);
        player.prepare(source);
        player.setPlayWhenReady(true);
        player.addListener(this);
    }

    /**
     * The extra keys must match what onCreate reads. tile is stored under video_tile and shown as
     * the toolbar title.
     */
    public static Intent createIntent(Context context, String videoUri, String tile) {
        Intent intent = new Intent(context, TvPlayerActivity.class);
        intent.putExtra("video_uri", videoUri);
        intent.putExtra("video_tile", tile);
        return intent;
    }


    private void initializePlayer() {
        // The null check means the player is built only once, until releasePlayer clears the
        // field.
        if (player == null) {

            // Keeps between 3000 and 5000 ms of media buffered. Playback starts after 1500 ms, or
            // after 500 ms following a rebuffer. -1 leaves the target byte size unset, and true
            // makes the time thresholds win over the size threshold.
            DefaultLoadControl loadControl = new DefaultLoadControl(
                    new DefaultAllocator(
                            true,
                            16),
                    3000,
                    5000,
                    1500,
                    500,
                    -1,
                    true);

            AdaptiveTrackSelection.Factory trackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector selector = new DefaultTrackSelector(trackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), selector, loadControl);
            videoFullScreenPlayer.setPlayer(player);
            // PlayerView calls preparePlayback() on this activity when the user asks it to prepare
            // again.
            videoFullScreenPlayer.setPlaybackPreparer(this);
        }
    }


    private void pausePlayer() {
        if (player != null) {
            // Only the play-when-ready flag is cleared, so the buffer and position stay until the
            // player is released in onDestroy.
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Clearing the field turns later pause, resume and release calls into no-ops.
            player = null;
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void startPlayback() {


        initializePlayer();
        // Without a video_uri extra the player is built but never prepared, so nothing plays.
        if (videoUri == null) {
            return;
        }

        preparePlayback(Uri.parse(videoUri));
    }

    public void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }

        // The toolbar's own title is blanked, and the separate title view shows videoTitle, which
        // is empty text when the extra was absent.
        toolbar.setTitle("");
        title.setText(videoTitle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws. The flag
        // makes the window fullscreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tv_player);
        // Binding happens after setContentView so the views exist, and setupToolbar runs before
        // startPlayback.
        ButterKnife.bind(this);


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
        // releasePlayer runs after super.onDestroy; the player is freed and the field is nulled.
        releasePlayer();
    }


    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home finishes the activity. Every item, home or not, is reported as handled by returning
        // true.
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
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    /**
     * States other than ready and buffering leave the spinner as it is.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        switch (state) {
            case Player.STATE_READY:
                spinnerVideoDetails.setVisibility(View.GONE);
                break;
            case Player.STATE_BUFFERING:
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
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups,
                                TrackSelectionArray trackSelections) {

    }

    @Override
    public void preparePlayback() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }
}
