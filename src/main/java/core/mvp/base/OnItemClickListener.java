/*
 * Callback for a tap on a list row. The adPosition flag tells the handler when the tapped row is
 * an ad slot.
 */
package core.mvp.base;

import android.view.View;

/**
 * A tap on a list row: the item, whether the row is an ad slot, and the tapped view.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, boolean adPosition, View view);
}
