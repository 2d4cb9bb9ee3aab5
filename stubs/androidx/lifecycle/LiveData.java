// Stand-in for androidx.lifecycle.LiveData (AndroidX Lifecycle): a value that tells its observers of each change
// while their owner is started, and drops them when the owner is destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version;
    private int activeCount;

    private class Wrapper implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        boolean active;
        int lastVersion = -1;

        Wrapper(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        boolean shouldBeActive() {
            return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(shouldBeActive());
        }

        void setActive(boolean newActive) {
            if (newActive == active) return;
            active = newActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) onActive();
            if (!active && activeCount == 0) onInactive();
            if (active) dispatch(this);
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A repeated observer is ignored, even with a different owner. AndroidX throws
        // IllegalArgumentException in that case.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Wrapper wrapper = new Wrapper(observer, owner);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        if (observers.containsKey(observer)) return;
        Wrapper wrapper = new Wrapper(observer, null);
        observers.put(observer, wrapper);
        wrapper.setActive(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper wrapper = observers.remove(observer);
        if (wrapper == null) return;
        if (wrapper.owner != null) wrapper.owner.getLifecycle().removeObserver(wrapper);
        wrapper.setActive(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        for (Wrapper wrapper : observers.values().toArray(new LiveData.Wrapper[0])) {
            if (wrapper.owner == owner) removeObserver(wrapper.observer);
        }
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void setValue(T value) {
        version++;
        data = value;
        for (Wrapper wrapper : observers.values().toArray(new LiveData.Wrapper[0])) {
            dispatch(wrapper);
        }
    }

    protected void postValue(T value) {
        // Each post sets its value in turn. AndroidX delivers only the last value posted before
        // the main thread runs.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    @SuppressWarnings("unchecked")
    private void dispatch(Wrapper wrapper) {
        if (!wrapper.active || data == NOT_SET || wrapper.lastVersion >= version) return;
        if (!wrapper.shouldBeActive()) {
            wrapper.setActive(false);
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }
}
