// Stand-in for androidx.paging.LivePagedListBuilder (AndroidX Paging 2): a LiveData that loads a PagedList from a DataSource.Factory on a background thread, and loads a new one whenever the DataSource is invalidated.
package androidx.paging;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LivePagedListBuilder<Key, Value> {
    /**
     * A private pool of daemon threads; the library fetches on the Architecture Components IO
     * executor unless setFetchExecutor is used.
     */
    private static final ExecutorService FETCH_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "paging-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private final DataSource.Factory<Key, Value> dataSourceFactory;

    /**
     * pageSize is validated but then ignored, since each list loads every item at once; the
     * library loads pages of that size.
     */
    public LivePagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, int pageSize) {
        if (dataSourceFactory == null) throw new IllegalArgumentException("DataSource.Factory must be provided");
        if (pageSize < 1) throw new IllegalArgumentException("Page size must be a positive number");
        this.dataSourceFactory = dataSourceFactory;
    }

    public LiveData<PagedList<Value>> build() {
        return new PagedListLiveData<>(dataSourceFactory, FETCH_EXECUTOR);
    }

    // Like the library's ComputableLiveData: computes when it becomes active and is invalid, recomputes on invalidation while active.
    private static final class PagedListLiveData<Key, Value> extends LiveData<PagedList<Value>> {
        private final DataSource.Factory<Key, Value> factory;
        private final Executor executor;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final AtomicBoolean invalid = new AtomicBoolean(true);
        private final AtomicBoolean computing = new AtomicBoolean(false);
        private final DataSource.InvalidatedCallback callback = () -> mainHandler.post(this::onSourceInvalidated);
        private DataSource<Key, Value> dataSource;

        PagedListLiveData(DataSource.Factory<Key, Value> factory, Executor executor) {
            this.factory = factory;
            this.executor = executor;
        }

        @Override
        protected void onActive() {
            executor.execute(this::refresh);
        }

        private void onSourceInvalidated() {
            if (invalid.compareAndSet(false, true) && hasActiveObservers()) {
                executor.execute(this::refresh);
            }
        }

        private void refresh() {
            boolean computed;
            do {
                computed = false;
                if (computing.compareAndSet(false, true)) {
                    try {
                        PagedList<Value> value = null;
                        while (invalid.compareAndSet(true, false)) {
                            computed = true;
                            value = compute();
                        }
                        if (computed) postValue(value);
                    } finally {
                        computing.set(false);
                    }
                }
            } while (computed && invalid.get());
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private PagedList<Value> compute() {
            List<Value> items;
            DataSource<Key, Value> source;
            do {
                if (dataSource != null) dataSource.removeInvalidatedCallback(callback);
                source = factory.create();
                source.addInvalidatedCallback(callback);
                dataSource = source;
                // Other kinds of DataSource throw here; the library also builds lists from
                // ItemKeyedDataSource and PageKeyedDataSource.
                if (!(source instanceof PositionalDataSource)) {
                    throw new UnsupportedOperationException("Only PositionalDataSource is supported: " + source.getClass().getName());
                }
                items = ((PositionalDataSource) source).loadAll();
            } while (source.isInvalid());
            return new PagedList<>(items);
        }
    }
}
