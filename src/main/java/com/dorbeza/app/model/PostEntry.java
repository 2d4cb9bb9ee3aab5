/*
 * Holds one news post as plain fields. The long getPost* getters and setters expose every column.
 * A second set of short getters returns the same fields under the names the screens use, so a
 * value written with a setter is seen through both. Fields start at Java defaults: null strings,
 * zero ids and times, and mainBlog set to false.
 */
package com.dorbeza.app.model;

/**
 * One row of the PostEntry table. The getPost* / set* pairs are what the DAO binds and reads; the
 * short getters (getTitle, getId, ...) are the names the screens use for the same columns.
 */
public class PostEntry {
    private String postTitle;
    private long postId;
    private long postTimestamp;
    /**
     * Kept apart from postTimestamp. No short alias reads it.
     */
    private long insertTimestamp;
    private String postThumbnail;
    private String postSummary;
    private String postContent;
    private String postUrl;
    /**
     * Has no short alias; only getLocalization and setLocalization reach it.
     */
    private int localization;
    private boolean mainBlog;

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public long getPostTimestamp() {
        return postTimestamp;
    }

    public void setPostTimestamp(long postTimestamp) {
        this.postTimestamp = postTimestamp;
    }

    public long getInsertTimestamp() {
        return insertTimestamp;
    }

    public void setInsertTimestamp(long insertTimestamp) {
        this.insertTimestamp = insertTimestamp;
    }

    public String getPostThumbnail() {
        return postThumbnail;
    }

    public void setPostThumbnail(String postThumbnail) {
        this.postThumbnail = postThumbnail;
    }

    public String getPostSummary() {
        return postSummary;
    }

    public void setPostSummary(String postSummary) {
        this.postSummary = postSummary;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public int getLocalization() {
        return localization;
    }

    public void setLocalization(int localization) {
        this.localization = localization;
    }

    public boolean isMainBlog() {
        return mainBlog;
    }

    public void setMainBlog(boolean mainBlog) {
        this.mainBlog = mainBlog;
    }

    /**
     * Same value as getPostId. BookmarkedPost's diff callback uses getPostId for identity.
     */
    public long getId() {
        return postId;
    }

    public String getTitle() {
        return postTitle;
    }

    public String getSummary() {
        return postSummary;
    }

    public String getContent() {
        return postContent;
    }

    /**
     * Returns postThumbnail, so setPostThumbnail also changes what this returns.
     */
    public String getImageUrl() {
        return postThumbnail;
    }

    /**
     * Publication time in milliseconds since the epoch.
     */
    public long getTimestamp() {
        return postTimestamp;
    }

    public String getUrl() {
        return postUrl;
    }

    // Main-blog posts carry their full HTML content and are read in the app; other posts are from
    // outside sites and open their URL.
    public boolean isInternal() {
        return mainBlog;
    }
}
