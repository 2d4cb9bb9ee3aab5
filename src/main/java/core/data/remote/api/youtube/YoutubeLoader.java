/*
 * Fetches the configured video feed, turns each usable entry into a Video, trims the list to the
 * requested count and inserts it through the video DAO. init must run before loadVideos, because
 * the context is needed both to read the feed URL and to open the database. Exactly one callback
 * method is called for each loadVideos call, on the calling thread, and the method returns right
 * after calling it.
 */
package core.data.remote.api.youtube;

import android.content.Context;

import com.dorbeza.app.R;
import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.data.local.VideoDao_Impl;
import com.dorbeza.app.model.Video;
import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import core.data.remote.api.FeedClient;
import core.mvp.base.model.ResultCallback;

import java.io.IOException;
import java.util.List;

/**
 * Loads the video list (videos_feed_url) into the Video table. loadVideos blocks, so it is called
 * from a worker thread.
 */
public class YoutubeLoader {
    /**
     * The instance is created lazily. Because getInstance is synchronized, two threads calling it
     * at once get the same loader.
     */
    private static YoutubeLoader instance;
    private Context context;

    public static synchronized YoutubeLoader getInstance() {
        if (instance == null) {
            instance = new YoutubeLoader();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, so this long-lived singleton never holds on to a screen.
        this.context = context.getApplicationContext();
    }

    /**
     * Stores up to count videos of the list and answers with their row ids. onFailure: the list
     * could not be fetched or stored; onError: the count or the list is unusable. Entries without a
     * videoId or with a field of the wrong kind are skipped.
     */
    public void loadVideos(String count, ResultCallback<List<Long>> callback) {
        // Until init has run, every load fails straight away and nothing is fetched.
        if (context == null) {
            callback.onFailure("Video loader is not initialised");
            return;
        }
        int max;
        try {
            // The trim lets " 10 " parse as 10. A null count throws a NullPointerException, which
            // the catch also turns into onError.
            max = Integer.parseInt(count.trim());
        } catch (RuntimeException e) {
            callback.onError("Invalid video count: " + count);
            return;
        }
        JsonArray feed;
        try {
            feed = FeedClient.fetchArray(context.getString(R.string.videos_feed_url));
        } catch (IOException e) {
            callback.onFailure("Could not load videos: " + e.getMessage());
            return;
        } catch (JsonParseException e) {
            callback.onError("Bad video list: " + e.getMessage());
            return;
        }
        List<Video> videos = FeedClient.entries(feed, entry -> {
            Video video = new Video();
            video.setVideoId(FeedClient.text(entry, "videoId"));
            // Entries with no videoId or an empty one give null, and entries drops them. A missing
            // timestamp becomes 0 rather than skipping the entry.
            if (video.getVideoId() == null || video.getVideoId().isEmpty()) return null;
            video.setVideoTitle(FeedClient.text(entry, "videoTitle"));
            video.setVideoThumbnail(FeedClient.text(entry, "videoThumbnail"));
            video.setVideoTimestamp(FeedClient.number(entry, "videoTimestamp", 0));
            return video;
        });
        // With max 3 and 5 videos, the first 3 are kept. With max -1, size 5 is greater than -1
        // and Math.max gives subList(0, 0), so nothing is stored. With 0 videos and max -1, the
        // same subList(0, 0) is taken.
        if (videos.size() > max) videos = videos.subList(0, Math.max(max, 0));
        List<Long> ids;
        try {
            // Any RuntimeException from opening the database or from the insert is reported as
            // onFailure, and no ids are returned.
            ids = new VideoDao_Impl(AppDatabase.getInstance(context)).insertVideos(videos);
        } catch (RuntimeException e) {
            callback.onFailure("Could not store videos: " + e.getMessage());
            return;
        }
        callback.onSuccess(ids);
    }
}
