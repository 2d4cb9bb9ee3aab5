/*
 * Binds pages of Media items to radio rows. PagedListAdapter uses Media.DIFF_CALLBACK to decide
 * which rows to rebind when a new page list comes in. onCreateViewHolder inflates the row and
 * caches its three views in ViewHolder. onBindViewHolder fills them and attaches a click handler
 * that forwards the item and its logo view to the listener, if one is set.
 */
package com.dorbeza.app.media.radios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.app.R;
import com.dorbeza.app.ui.BaseCircularImageView;
import com.dorbeza.app.util.AppConfig;

import app.common.base.MediaInteractionListener;
import lib.common.base.model.Media;

/**
 * Adapter for radio stations: name, country and round logo; a tap reports the station and its logo.
 */
public class RadioAdapter extends PagedListAdapter<Media, RecyclerView.ViewHolder> {

    /**
     * May be null. Clicks are then ignored, because the handler checks it on each tap.
     */
    private MediaInteractionListener<Media> listener;
    private Context context;

    RadioAdapter(Context ctx) {
        super(Media.DIFF_CALLBACK);
        context = ctx;
    }

    void setListener(MediaInteractionListener<Media> radioInteractionListener) {
        listener = radioInteractionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Media item = getItem(position);
        // Paging can return null for an item that has not loaded yet. The row is left unbound
        // until the real item arrives.
        if (item == null) return;
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(item.getName());
        viewHolder.country.setText(item.getCountry());
        AppConfig.loadImage(context, true, item.getIcon(), viewHolder.profile, null);
        viewHolder.itemView.setOnClickListener(v -> {
            // Reads the listener at tap time, so a listener set after binding still gets the
            // click. The logo view is passed along with the item so the receiver can use that
            // view.
            if (listener != null) listener.onItemClicked(item, false, viewHolder.profile);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.single_view_radio_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        BaseCircularImageView profile;
        TextView name;
        TextView country;

        ViewHolder(View v) {
            super(v);
            profile = v.findViewById(R.id.image_radio_profile);
            name = v.findViewById(R.id.txt_radio_name);
            country = v.findViewById(R.id.txt_radio_country);
        }
    }
}
