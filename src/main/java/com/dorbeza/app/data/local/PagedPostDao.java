package com.dorbeza.app.data.local;

import com.dorbeza.app.model.Post;

import g.r.d;

/**
 * Adds one paged Post query to the members inherited from BaseDao.
 */
public interface PagedPostDao extends BaseDao<Post> {
    d.a<Integer, Post> getPagedPosts();
}
