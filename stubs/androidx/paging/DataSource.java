// Stand-in for androidx.paging.DataSource (AndroidX Paging 2): a source of items that can be invalidated once, telling its callbacks.
package androidx.paging;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {
    private final CopyOnWriteArrayList<InvalidatedCallback> invalidatedCallbacks = new CopyOnWriteArrayList<>();
    private final AtomicBoolean invalid = new AtomicBoolean(false);

    public void addInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
        invalidatedCallbacks.add(onInvalidatedCallback);
    }

    public void removeInvalidatedCallback(InvalidatedCallback onInvalidatedCallback) {
        invalidatedCallbacks.remove(onInvalidatedCallback);
    }

    public void invalidate() {
        if (invalid.compareAndSet(false, true)) {
            for (InvalidatedCallback callback : invalidatedCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid.get();
    }

    /**
     * Offers only create(); the library's Factory also has map and mapByPage.
     */
    public abstract static class Factory<Key, Value> {
        public abstract DataSource<Key, Value> create();
    }

    public interface InvalidatedCallback {
        void onInvalidated();
    }
}
