/*
 * Callbacks the presenter uses to push paged posts and the refresh spinner state to the list
 * screen.
 */
package com.dorbeza.app.news;

import androidx.paging.PagedList;

import core.mvp.base.BaseView;
import com.dorbeza.app.model.BookmarkedPost;

public interface NewsListView extends BaseView {

    void showPosts(PagedList<BookmarkedPost> posts);

    void showRefreshing(boolean show);
}
