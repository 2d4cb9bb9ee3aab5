/*
 * Bookmark table contract: add one bookmark, look up a post's bookmark by post id, and remove all
 * of a post's bookmarks.
 */
package com.dorbeza.app.data.local;

import core.mvp.base.model.Bookmark;

public interface BookmarkDao {

    /**
     * Stores a new Bookmarks row and returns its bookmarkUid.
     */
    long insert(Bookmark bookmark);

    /**
     * bookmarkUid of a bookmark of this post, or null when the post has none.
     */
    Long findByPost(String postUid);

    /**
     * Deletes the bookmarks of this post and returns how many rows went.
     */
    int deleteByPost(String postUid);
}
