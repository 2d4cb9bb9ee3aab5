/*
 * Adapts a paged list of channels to grid rows, with one native ad row at position 1 when ads are
 * enabled. getItemCount and getItemViewType account for that extra row. onBindViewHolder maps a
 * row back to a list index with toDataIndex. Channel rows show name, country and icon, and they
 * report taps to the listener given to setListener.
 */
package com.dorbeza.app.media.tvs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbeza.app.R;
import com.dorbeza.app.ui.BaseCircularImageView;
import com.dorbeza.app.util.AppConfig;

import app.common.base.MediaInteractionListener;
import lib.common.base.model.Media;

public class LiveTVAdapter extends PagedListAdapter<Media, RecyclerView.ViewHolder>
{

    private MediaInteractionListener<Media> listener;
    private Context context;
    private AppConfig config;

    /**
     * Points the shared AppConfig singleton at ctx. isAdsEnabled is then read from it on every
     * count, type and index call.
     */
    LiveTVAdapter(Context ctx) {
        super(Media.DIFF_CALLBACK);
        context = ctx;
        AppConfig config =  AppConfig.getInstance();
        config.setContext(ctx);
        this.config = config;
    }


    // Positions after the ad slot are shifted by one when ads are shown
    private int toDataIndex(int position){
        // Example with ads on: row 0 maps to index 0, the ad row 1 would also map to 0, and row 5
        // maps to index 4.
        return  position == 0 ||
                !config.isAdsEnabled() ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // With ads on, 10 channels give 11 rows. A null getCurrentList() gives 0 rows.
        return getCurrentList() != null ? ( config.isAdsEnabled() ? getCurrentList().size() + 1 :
                getCurrentList().size()
        ) : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // With ads off every row is type 2. With ads on only row 1 is type 4, which
        // onCreateViewHolder turns into the ad holder.
        if (config.isAdsEnabled()) {
            if (position == 1) {
                return 4;
            }
        }
        return 2;
    }

    void setListener(MediaInteractionListener<Media> radioInteractionListener) {
        listener = radioInteractionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marked not recyclable, so RecyclerView creates a fresh holder rather than reusing this
        // one after it scrolls away.
        holder.setIsRecyclable(false);
        try {
            if (holder instanceof ViewHolder) {
                // A null item, such as a paged-list placeholder not yet loaded, leaves the row
                // unbound.
                if (getItem(toDataIndex(position)) == null) return;
                ViewHolder viewHolder = (ViewHolder) holder;
                final Media item = getItem(toDataIndex(position));

                viewHolder.mRadioName.setText(item.getName());
                viewHolder.mRadioCountry.setText(item.getCountry());


                AppConfig.loadImage(context, true, item.getIcon(), viewHolder.mRadioProfile, null);
                // setListener must have run before any tap. The lambda captures this row's item,
                // and config.getItemPosition(position) supplies the boolean passed on.
                viewHolder.mRadioHolder.setOnClickListener(v -> listener.onItemClicked(
                        item,
                        config.getItemPosition(position),
                        viewHolder.mRadioProfile
                ));
            }
        } catch (IndexOutOfBoundsException e) {
            // An index outside the current list is only logged, and the row keeps whatever it
            // showed before.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 4) {
            // Each ad holder gets the ad manager's native ad at the moment it is created.
            return new AppConfig.UnifiedAdViewHolder(
                    LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.admob_native_advanced_list_left, parent, false),
                    config.getAdManager().getNativeAd(),
                    parent.getContext()
            );
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.single_view_radio_layout, parent, false));
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_radio_profile)
        BaseCircularImageView mRadioProfile;

        @BindView(R.id.txt_radio_name)
        TextView mRadioName;

        @BindView(R.id.txt_radio_country)
        TextView mRadioCountry;

        @BindView(R.id.radio_holder_wrapper)
        RelativeLayout mRadioHolder;


        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
