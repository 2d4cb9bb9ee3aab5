// Stand-in for androidx.recyclerview.widget.DiffUtil (AndroidX RecyclerView): only the ItemCallback that list adapters compare items with.
package androidx.recyclerview.widget;

/**
 * Lacks the library's calculateDiff and DiffResult.
 */
public final class DiffUtil {
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
