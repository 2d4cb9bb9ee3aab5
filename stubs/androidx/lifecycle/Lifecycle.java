// Stand-in for androidx.lifecycle.Lifecycle (AndroidX Lifecycle): the states an owner moves through.
package androidx.lifecycle;

public abstract class Lifecycle {

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public abstract void addObserver(LifecycleEventObserver observer);

    public abstract void removeObserver(LifecycleEventObserver observer);

    public abstract State getCurrentState();
}
