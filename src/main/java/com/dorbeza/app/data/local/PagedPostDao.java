/*
 * Adds to BaseDao a method that returns an integer-keyed paging factory of Post items.
 */
package com.dorbeza.app.data.local;

import androidx.paging.DataSource;

import com.dorbeza.app.model.Post;

public interface PagedPostDao extends BaseDao<Post> {
    DataSource.Factory<Integer, Post> getPagedPosts();
}
