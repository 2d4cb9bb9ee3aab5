/*
 * Adapter for a plain list of BookmarkedPost rows showing an image and a title. setItems swaps in
 * a new list and rebinds every row. A tap passes the row's bind-time position and view to the
 * listener.
 */
package com.dorbeza.app.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbeza.app.R;
import com.dorbeza.app.model.BookmarkedPost;
import com.dorbeza.app.util.AppConfig;

import java.util.List;

/**
 * The "more news" rows under an article: image and title; a tap reports the row's position.
 */
public class MoreNewsAdapter extends RecyclerView.Adapter<MoreNewsAdapter.Holder> {

    /**
     * Reports a position into the current items list, not the post itself, so the receiver must
     * index the same list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context context;
    /**
     * May be null. getItemCount then reports zero rows and nothing is bound.
     */
    private List<BookmarkedPost> items;
    private OnItemClickListener listener;

    public MoreNewsAdapter(Context context, List<BookmarkedPost> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<BookmarkedPost> items) {
        this.items = items;
        // notifyDataSetChanged rebinds every row, so positions captured in click handlers stay in
        // step with the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_view_more_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BookmarkedPost post = items.get(position);
        holder.title.setText(post.getTitle());
        AppConfig.loadImage(context, true, post.getImageUrl(), holder.image, null);
        holder.itemView.setOnClickListener(v -> {
            // Uses the position this row was bound at. The listener is read at tap time, so it can
            // be set after binding.
            if (listener != null) listener.onItemClick(position, v);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.more_news_image);
            title = view.findViewById(R.id.more_news_title);
        }
    }
}
