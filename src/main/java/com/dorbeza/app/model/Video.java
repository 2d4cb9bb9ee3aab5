/*
 * Holds one YouTube video with its title, thumbnail URL and publication time, as plain fields with
 * getters and setters. DIFF_CALLBACK matches items by video id and compares the timestamp, title
 * and thumbnail to decide whether a row needs rebinding.
 */
package com.dorbeza.app.model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One row of the Video table: a YouTube video id with its title, thumbnail URL and publication
 * time (milliseconds since the epoch).
 */
public class Video {
    private String videoId;
    private String videoTitle;
    private String videoThumbnail;
    private long videoTimestamp;

    public static final DiffUtil.ItemCallback<Video> DIFF_CALLBACK = new DiffUtil.ItemCallback<Video>() {
        @Override
        public boolean areItemsTheSame(Video oldItem, Video newItem) {
            // Objects.equals accepts null, so two videos with no id count as the same item.
            return Objects.equals(oldItem.videoId, newItem.videoId);
        }

        @Override
        public boolean areContentsTheSame(Video oldItem, Video newItem) {
            // All non-id fields are compared, so any change in title, thumbnail or time rebinds
            // the row.
            return oldItem.videoTimestamp == newItem.videoTimestamp
                    && Objects.equals(oldItem.videoTitle, newItem.videoTitle)
                    && Objects.equals(oldItem.videoThumbnail, newItem.videoThumbnail);
        }
    };

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public long getVideoTimestamp() {
        return videoTimestamp;
    }

    public void setVideoTimestamp(long videoTimestamp) {
        this.videoTimestamp = videoTimestamp;
    }
}
