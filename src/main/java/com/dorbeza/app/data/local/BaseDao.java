/*
 * Batch insert and update contract shared by DAOs of one entity type T.
 */
package com.dorbeza.app.data.local;

import java.util.List;

/**
 * Writes shared by the post DAOs.
 */
public interface BaseDao<T> {

    List<Long> insertPosts(List<T> items);

    int updatePosts(List<T> items);
}
