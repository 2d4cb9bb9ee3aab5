/*
 * Connects the details screens to AppDatabase. The single post is observed as LiveData. List reads
 * and bookmark writes are queued on one static daemon thread, so they run in submission order
 * across all instances. Results and failures reach the ResultCallback on that worker thread, so
 * anything touching views has to be posted back to the main thread.
 */
package com.dorbeza.app.data.local;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.dorbeza.app.model.BookmarkedPost;

import core.mvp.base.model.Bookmark;
import core.mvp.base.model.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Post and bookmark access for the details screens. Writes and list reads run one after another on
 * a background thread and answer through the callback on that thread.
 */
public class BookmarkManager {
    private static final int MORE_NEWS_COUNT = 10;

    /**
     * With one thread, an add followed by a remove for the same post is applied in that order. As
     * a daemon thread, it does not keep the JVM running.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "bookmarks");
        thread.setDaemon(true);
        return thread;
    });

    private final AppDatabase database;

    public BookmarkManager(Context context) {
        database = AppDatabase.getInstance(context);
    }

    /**
     * The post with its booked flag, emitted again when the post or the bookmarks change; null
     * when no post has this id.
     */
    public LiveData<BookmarkedPost> getNewsById(long id) {
        return database.recordDao().observeById(id);
    }

    /**
     * Up to ten other internal posts, newest first.
     */
    public void getMoreNews(long id, ResultCallback<List<BookmarkedPost>> callback) {
        executor.execute(() -> {
            try {
                List<BookmarkedPost> more = new ArrayList<>();
                // Walks the whole getFiltered(true) list, skipping the given post and keeping the
                // first ten others. Example: with that post third of 15, posts 1, 2 and 4 to 11
                // are returned.
                for (BookmarkedPost post : database.recordDao().getFiltered(true)) {
                    if (post.getId() != id && more.size() < MORE_NEWS_COUNT) {
                        more.add(post);
                    }
                }
                callback.onSuccess(more);
            } catch (RuntimeException e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    /**
     * Answers with the bookmarkUid; a post that already has a bookmark keeps its one row.
     */
    public void addBookmark(Bookmark bookmark, ResultCallback<Long> callback) {
        executor.execute(() -> {
            // A post id is required. Without one the callback gets onError and nothing is written.
            if (bookmark.getKey() == null) {
                callback.onError("No post to bookmark");
                return;
            }
            try {
                BookmarkDao bookmarkDao = database.bookmarkDao();
                Long uid = bookmarkDao.findByPost(bookmark.getKey());
                // Lookup and insert run together on the single executor thread. Two adds queued
                // here therefore cannot both see no row and insert twice.
                callback.onSuccess(uid != null ? uid : bookmarkDao.insert(bookmark));
            } catch (RuntimeException e) {
                callback.onFailure(e.getMessage());
            }
        });
    }

    // notify is taken to mean "answer through the callback"; both screens pass true.
    public void removeBookmark(String key, boolean notify, ResultCallback<Integer> callback) {
        executor.execute(() -> {
            try {
                // Deletes every bookmark of the key; the count may be 0. With notify false, both
                // success and failure pass silently.
                int removed = database.bookmarkDao().deleteByPost(key);
                if (notify) callback.onSuccess(removed);
            } catch (RuntimeException e) {
                if (notify) callback.onFailure(e.getMessage());
            }
        });
    }
}
