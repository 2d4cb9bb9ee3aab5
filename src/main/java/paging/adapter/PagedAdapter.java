package paging.adapter;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paged list adapter under its plain member names, over the library's g.r.h_2.
 */
public abstract class PagedAdapter<T, VH extends RecyclerView.ViewHolder> extends g.r.h_2<T, VH> {

    protected PagedAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public PagedList<T> getCurrentList() {
        return a();
    }

    public T getItem(int position) {
        return b(position);
    }

    public void submitList(PagedList<T> list) {
        e(list);
    }
}
