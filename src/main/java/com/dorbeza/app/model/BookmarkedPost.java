/*
 * A PostEntry row with a bookmark flag added. It comes with its own diff callback for paged lists.
 * Items match by post id. Contents count as equal only when the timestamp, bookmark flag, title,
 * summary, thumbnail and URL all match.
 */
package com.dorbeza.app.model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * A post as the lists show it: the PostEntry columns plus whether it has a bookmark.
 */
public class BookmarkedPost extends PostEntry {
    /**
     * Set from outside with setBooked. A new instance starts as false.
     */
    private boolean booked;

    public static final DiffUtil.ItemCallback<BookmarkedPost> DIFF_CALLBACK = new DiffUtil.ItemCallback<BookmarkedPost>() {
        @Override
        public boolean areItemsTheSame(BookmarkedPost oldItem, BookmarkedPost newItem) {
            return oldItem.getPostId() == newItem.getPostId();
        }

        @Override
        public boolean areContentsTheSame(BookmarkedPost oldItem, BookmarkedPost newItem) {
            // booked is compared, so toggling a bookmark rebinds the row. Content, localization
            // and the main-blog flag are not compared, so changes to them alone leave the row as
            // it is.
            return oldItem.getPostTimestamp() == newItem.getPostTimestamp()
                    && oldItem.booked == newItem.booked
                    && Objects.equals(oldItem.getPostTitle(), newItem.getPostTitle())
                    && Objects.equals(oldItem.getPostSummary(), newItem.getPostSummary())
                    && Objects.equals(oldItem.getPostThumbnail(), newItem.getPostThumbnail())
                    && Objects.equals(oldItem.getPostUrl(), newItem.getPostUrl());
        }
    };

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public boolean isBookmarked() {
        return booked;
    }
}
