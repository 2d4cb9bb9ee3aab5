// Stand-in for androidx.paging.PagedListAdapter (AndroidX Paging 2): a RecyclerView adapter over the PagedList submitted last.
package androidx.paging;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private PagedList<T> currentList;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public PagedList<T> getCurrentList() {
        return currentList;
    }

    public T getItem(int position) {
        if (currentList == null) throw new IndexOutOfBoundsException("Item count is zero, getItem() call is invalid");
        return currentList.get(position);
    }

    /** Keeps the list and tells the observers, unless it holds the same items with the same contents. */
    public void submitList(PagedList<T> pagedList) {
        if (pagedList == currentList) return;
        PagedList<T> previous = currentList;
        currentList = pagedList;
        // Compares on the calling thread and sends only notifyDataSetChanged; the library diffs on
        // a background thread and sends item-level updates.
        if (previous != null && pagedList != null && sameItems(previous, pagedList)) return;
        notifyDataSetChanged();
    }

    private boolean sameItems(PagedList<T> oldList, PagedList<T> newList) {
        if (oldList.size() != newList.size()) return false;
        for (int i = 0; i < oldList.size(); i++) {
            T oldItem = oldList.get(i);
            T newItem = newList.get(i);
            if (oldItem == null || newItem == null) {
                if (oldItem != newItem) return false;
            } else if (!diffCallback.areItemsTheSame(oldItem, newItem) || !diffCallback.areContentsTheSame(oldItem, newItem)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return currentList == null ? 0 : currentList.size();
    }
}
