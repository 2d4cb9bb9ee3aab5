/*
 * A mutable holder for a bookmark request. The post id can be read only through getKey, which
 * makes it the identity of the bookmark. Neither setter checks its value, so null and "" are
 * stored as they are.
 */
package core.mvp.base.model;

/**
 * A bookmark request from a details screen: the post id it marks and a title (both screens pass
 * ""), stored as bookmarkPostUid and bookmarkProductUid of the Bookmarks table.
 */
public class Bookmark {
    private String title;
    private String postId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * The post id, which is what identifies a bookmark.
     */
    public String getKey() {
        return postId;
    }
}
