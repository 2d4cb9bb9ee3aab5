// Stand-in for androidx.paging.PagedList (AndroidX Paging 2): the loaded items of one DataSource, as a read-only list.
package androidx.paging;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class PagedList<T> extends AbstractList<T> {
    private final List<T> items;

    PagedList(List<T> items) {
        // All items are copied up front, not paged in.
        this.items = new ArrayList<>(items);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
