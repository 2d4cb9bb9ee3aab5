// Stand-in for androidx.paging.PositionalDataSource (AndroidX Paging 2): a DataSource of a counted list of items read by position ranges.
package androidx.paging;

import java.util.Collections;
import java.util.List;

public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {
    /**
     * The library loads via loadInitial and loadRange callbacks.
     */
    public abstract int countItems();

    public abstract List<T> loadRange(int startPosition, int loadCount);

    // All items, read as one range.
    List<T> loadAll() {
        int count = countItems();
        return count > 0 ? loadRange(0, count) : Collections.<T>emptyList();
    }
}
