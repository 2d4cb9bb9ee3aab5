package com.dorbeza.app.model;

/**
 * Entity type of PagedPostDao; nothing reads or stores it yet.
 */
public class Post {
}
