/*
 * Downloads the posts feed on the IntentService worker thread and turns usable entries into
 * PostEntry objects that share one insertion time. It stores them in one transaction, first
 * deleting posts absent from the feed when a reset is asked for. After a store it notifies
 * MessageBroadcaster listeners on the main thread, then records the sync time that
 * AppConfig.isSyncDue() compares. The finally block sends the local broadcast whatever happened.
 */
package com.dorbeza.app.sync;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorbeza.app.R;
import com.dorbeza.app.data.local.AppDatabase;
import com.dorbeza.app.data.local.RecordDao;
import com.dorbeza.app.model.PostEntry;
import com.google.gson.JsonArray;

import core.data.remote.api.FeedClient;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Fetches the posts feed into the PostEntry table. The String extra "reset" = "true" makes the
 * feed replace what was stored; otherwise the feed's posts are added or updated. Every run ends
 * with the "TASK_BROADCAST" local broadcast that NewsFragment listens for.
 */
public class ServiceWorkerPostLocal extends IntentService {
    private static final String TAG = "ServiceWorkerPostLocal";

    public ServiceWorkerPostLocal() {
        super("TASK_POSTS");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only the exact string "true" resets; a null intent, a missing extra or "TRUE" all mean
        // merge.
        boolean reset = intent != null && "true".equals(intent.getStringExtra("reset"));
        try {
            List<PostEntry> posts = readPosts(FeedClient.fetchArray(getString(R.string.posts_feed_url)));
            // A feed without one usable post leaves the table as it is. TASK_NEWS goes out only
            // when posts were stored, since NewsPresenter.start() syncs again on an empty table.
            if (!posts.isEmpty()) {
                store(posts, reset);
                new Handler(Looper.getMainLooper()).post(() ->
                        MessageBroadcaster.getInstance().notifyListeners("TASK_NEWS"));
            }
            // Read by AppConfig.isSyncDue().
            getSharedPreferences("app_settings", MODE_PRIVATE).edit()
                    .putLong("last_sync", System.currentTimeMillis()).apply();
        } catch (IOException | RuntimeException e) {
            // A failed fetch skips the last_sync write, so isSyncDue() stays true and the next
            // check syncs again; an empty feed does write it.
            Log.w(TAG, "Posts sync failed: " + e.getMessage());
        } finally {
            // This runs on success, empty feed and failure alike, so a receiver waiting for the
            // run always hears back.
            Intent done = new Intent("TASK_BROADCAST");
            done.putExtra("intent_extra", "refreshing");
            LocalBroadcastManager.getInstance(this).sendBroadcast(done);
        }
    }

    /**
     * Entries that are not objects, lack a numeric postId or carry a field of the wrong kind are
     * skipped.
     */
    private List<PostEntry> readPosts(JsonArray feed) {
        // Read once so every post of this run carries the same insertTimestamp.
        long now = System.currentTimeMillis();
        return FeedClient.entries(feed, entry -> {
            PostEntry post = new PostEntry();
            post.setPostId(FeedClient.number(entry, "postId"));
            post.setPostTitle(FeedClient.text(entry, "postTitle"));
            // A missing postTimestamp becomes 0, the epoch start.
            post.setPostTimestamp(FeedClient.number(entry, "postTimestamp", 0));
            post.setInsertTimestamp(now);
            post.setPostThumbnail(FeedClient.text(entry, "postThumbnail"));
            post.setPostSummary(FeedClient.text(entry, "postSummary"));
            post.setPostContent(FeedClient.text(entry, "postContent"));
            // The list rows read the URL of every post, so a missing one is stored as "".
            post.setPostUrl(Objects.toString(FeedClient.text(entry, "postUrl"), ""));
            post.setLocalization((int) FeedClient.number(entry, "localization", 0));
            post.setMainBlog(FeedClient.flag(entry, "isMainBlog"));
            return post;
        });
    }

    private void store(List<PostEntry> posts, boolean reset) {
        AppDatabase database = AppDatabase.getInstance(this);
        RecordDao recordDao = database.recordDao();
        // The deletions and the insert commit together; an exception rolls all of them back and
        // reaches the caller's catch, which then skips TASK_NEWS and the last_sync write.
        database.runInTransaction(() -> {
            if (reset) {
                // Example: stored ids {1, 2, 3} and fetched ids {2, 4} delete 1 and 3, then the
                // insert writes 2 and 4; the set makes each lookup constant time.
                Set<Long> fetched = new HashSet<>();
                for (PostEntry post : posts) fetched.add(post.getPostId());
                for (PostEntry stored : recordDao.getAll()) {
                    if (!fetched.contains(stored.getPostId())) recordDao.deleteByKey(stored.getPostId());
                }
            }
            recordDao.insertPosts(posts);
        });
    }
}
