/*
 * Base class for the app's paged lists. It only forwards the item diff callback to the library
 * adapter.
 */
package paging.adapter;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's paged list adapter: the library's PagedListAdapter.
 */
public abstract class PagedAdapter<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<T, VH> {

    /**
     * Subclasses pass their own item callback, for example Media.DIFF_CALLBACK.
     */
    protected PagedAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
