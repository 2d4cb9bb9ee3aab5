/*
 * Feeds a RecyclerView of posts from a paged list, showing card or list rows chosen by the layout
 * preference, with one ad row at position 1 when ads are enabled. getItemCount, getItemViewType
 * and adjustPosition share that one-row offset, so counts, view types and item lookups agree.
 * onCreateViewHolder builds a holder for the view type, and onBindViewHolder fills it from the
 * post at the shifted index. Row taps go to the listener given through setListener, which must be
 * set before any row is tapped.
 */
package com.dorbeza.app.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbeza.app.R;
import com.dorbeza.app.util.AppConfig;

import paging.adapter.PagedAdapter;

import core.mvp.base.OnItemClickListener;
import com.dorbeza.app.model.BookmarkedPost;

public class NewsAdapter extends PagedAdapter<BookmarkedPost, RecyclerView.ViewHolder> {

    private OnItemClickListener<BookmarkedPost> listener;
    private Context context;
    private AppConfig appConfig;

    /**
     * The AppConfig singleton is handed this context, and every other caller of that singleton
     * shares the same instance.
     */
    NewsAdapter(Context context) {
        super(BookmarkedPost.DIFF_CALLBACK);
        this.context = context;
        appConfig = AppConfig.getInstance();
        appConfig.setContext(context);
        setHasStableIds(true);
    }

    // Maps an adapter position to an item position, skipping the ad row when ads are shown.
    private int adjustPosition(int position) {
        // With ads on, positions 0, 1, 2 and 3 map to 0, 0, 1 and 2. Position 1 is the ad row and
        // is never bound to a post, and every later row reads the item one before it.
        if (position != 0 && appConfig.isAdsEnabled()) {
            position = position - 1;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // Ten posts give 11 rows with ads on and 10 without, and a null list shows no rows.
        return getCurrentList() != null
                ? appConfig.isAdsEnabled()
                ? getCurrentList().size() + 1
                : getCurrentList().size()
                : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 4 is the ad row, 1 a card row and 2 a list row, and onCreateViewHolder switches on
        // these same numbers.
        if (position == 1 && appConfig.isAdsEnabled()) {
            return 4;
        } else {
            if (appConfig.getPreferences().isCardLayout()) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    void setListener(OnItemClickListener<BookmarkedPost> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Marks the holder non-recyclable, so RecyclerView does not put it back in its pool for
        // reuse at other positions.
        viewHolder.setIsRecyclable(false);
        try {
            if (viewHolder instanceof CardViewHolder) {
                // A null item is skipped and the row stays as inflated, and an index past the list
                // end is caught below and only logged.
                if (getItem(adjustPosition(position)) != null) {
                    ((CardViewHolder) viewHolder).bind(getItem(adjustPosition(position)), adjustPosition(position));
                }
            }
            if (viewHolder instanceof ListViewHolder) {
                if (getItem(adjustPosition(position)) != null) {
                    ((ListViewHolder) viewHolder).bind(getItem(adjustPosition(position)), adjustPosition(position));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The ad holder gets a card- or list-style ad layout matching the current layout
        // preference, and onBindViewHolder never binds it.
        if (i == 4) {
            return new AppConfig.UnifiedAdViewHolder(LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(appConfig.getPreferences().isCardLayout()
                                    ? R.layout.admob_native_advanced_card
                                    : R.layout.admob_native_advanced_list_right,
                            viewGroup, false), appConfig.getPreferences().isCardLayout(), viewGroup.getContext());
        } else {
            if (i == 1) {
                CardViewHolder cardViewHolder = new CardViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.single_view_feed_card_layout, viewGroup, false));
                return cardViewHolder;
            } else {
                ListViewHolder listViewHolder = new ListViewHolder(LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.single_view_feed_list_layout, viewGroup, false));
                return listViewHolder;
            }
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedHolder)
        View feedHolder;
        @BindView(R.id.postImage)
        ImageView postImage;
        @BindView(R.id.postTitle)
        TextView postTitle;
        @BindView(R.id.postTime)
        TextView postTime;

        CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(BookmarkedPost post, int position) {
            try {
                // Any failure while filling the row is caught and logged, so a row may be left
                // partly filled.
                AppConfig.loadImage(context, true, post.getImageUrl(), postImage, null);
                postTime.setText("Published " + DateUtils.getRelativeTimeSpanString(post.getTimestamp()));

                postTitle.setText(appConfig.formatText(post.getTitle()));
                // The position passed is already the ad-adjusted item index, and the tap also
                // hands over postImage. The lambda runs outside the try, so listener must be
                // non-null by the time of the tap.
                feedHolder.setOnClickListener(v -> listener.onItemClick(post, appConfig.getItemPosition(position), postImage));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedHolder)
        View feedHolder;
        @BindView(R.id.postImage)
        ImageView postImage;
        @BindView(R.id.postTitle)
        TextView postTitle;
        @BindView(R.id.postTime)
        TextView postTime;

        @BindView(R.id.postSummary)
        TextView postSummary;

        ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint("SetTextI18n")
        void bind(BookmarkedPost post, int position) {
            try {
                AppConfig.loadImage(context, true, post.getImageUrl(), postImage, null);
                // For posts whose URL contains the given host string, postTime is not set and
                // keeps whatever the layout gives it.
                if (!post.getUrl().contains("https://www.dw.com"))
                    postTime.setText("Published " + DateUtils.getRelativeTimeSpanString(post.getTimestamp()));
                postTitle.setText(appConfig.formatText(post.getTitle()));
                postSummary.setText(appConfig.formatText(post.getSummary()));
                feedHolder.setOnClickListener(v -> listener.onItemClick(post, appConfig.getItemPosition(position), postImage));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
