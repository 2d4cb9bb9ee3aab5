/*
 * Holds one media row with a getter and a setter for each column, plus the DiffUtil callback that
 * lists use to compare rows. The type and status rules from the class comment are not enforced
 * here: the setters store any int.
 */
package lib.common.base.model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * One row of the Media table: a TV channel (type 1) or a radio station (type 2). Only rows with
 * status 1 are listed.
 */
public class Media {
    private String country;
    private int status;
    private String streamUrl;
    private int type;
    private int id;
    private String name;
    private String icon;

    /**
     * Rows count as the same item when their ids match, and as having the same contents when every
     * other field matches. For example, a row with id 7 whose name changes from "A" to "B" is kept
     * in place and redrawn, not removed and re-added. Objects.equals treats two null strings as
     * equal.
     */
    public static final DiffUtil.ItemCallback<Media> DIFF_CALLBACK = new DiffUtil.ItemCallback<Media>() {
        @Override
        public boolean areItemsTheSame(Media oldItem, Media newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(Media oldItem, Media newItem) {
            return oldItem.status == newItem.status
                    && oldItem.type == newItem.type
                    && Objects.equals(oldItem.name, newItem.name)
                    && Objects.equals(oldItem.country, newItem.country)
                    && Objects.equals(oldItem.icon, newItem.icon)
                    && Objects.equals(oldItem.streamUrl, newItem.streamUrl);
        }
    };

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
