/*
 * Downloads the media feed on the IntentService worker thread and turns each usable entry into a
 * Media object. When at least one entry survives, it runs the DAO's refresh and the insert of the
 * new list in one database transaction. Both steps commit together, so an exception in either
 * rolls both back and the stored list stays as it was. Network and parsing errors are only logged,
 * and nothing retries until another intent starts the service.
 */
package com.dorbeza.app.sync;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.dorbeza.app.R;
import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.data.local.MediaDao;
import com.dorbeza.app.data.local.MediaDaoImpl;
import com.google.gson.JsonArray;

import core.data.remote.api.FeedClient;

import lib.common.base.model.Media;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

/**
 * Fetches the media feed (TV channels, mediaType 1, and radios, mediaType 2) and replaces the
 * stored Media rows with it. The lists follow through MediaViewModel's LiveData.
 */
public class ServiceWorkerMedia extends IntentService {
    private static final String TAG = "ServiceWorkerMedia";

    public ServiceWorkerMedia() {
        // The name labels the worker thread; started intents queue and run one at a time on it.
        super("TASK_MEDIA");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // This runs off the main thread, so the blocking fetch is allowed here; an IOException
            // or a parse RuntimeException goes to the catch below.
            List<Media> media = readMedia(FeedClient.fetchArray(getString(R.string.media_feed_url)));
            // A feed without one usable entry leaves the table as it is; an empty list would make
            // the presenters sync again.
            if (media.isEmpty()) return;
            AppDatabase database = AppDatabase.getInstance(this);
            MediaDao mediaDao = new MediaDaoImpl(database);
            database.runInTransaction(() -> {
                mediaDao.refresh();
                mediaDao.insertMedia(media);
            });
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Media sync failed: " + e.getMessage());
        }
    }

    /**
     * Entries that are not objects, lack a numeric mediaId or mediaType, or carry a field of the
     * wrong kind are skipped. mediaStatus defaults to 1 (listed). The TV list picks a channel's
     * player by its stream URL, so a missing mediaStreamUrl is stored as "".
     */
    private List<Media> readMedia(JsonArray feed) {
        return FeedClient.entries(feed, entry -> {
            Media item = new Media();
            item.setId((int) FeedClient.number(entry, "mediaId"));
            item.setType((int) FeedClient.number(entry, "mediaType"));
            item.setStatus((int) FeedClient.number(entry, "mediaStatus", 1));
            item.setName(FeedClient.text(entry, "mediaName"));
            item.setCountry(FeedClient.text(entry, "mediaCountry"));
            item.setIcon(FeedClient.text(entry, "mediaIcon"));
            // Objects.toString turns a null into "", so the setter never receives null.
            item.setStreamUrl(Objects.toString(FeedClient.text(entry, "mediaStreamUrl"), ""));
            return item;
        });
    }
}
