// Stand-in for androidx.lifecycle.LifecycleRegistry (AndroidX Lifecycle): the Lifecycle that activities and fragments drive.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleEventObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
        // Observers get one call per change, carrying the new State. AndroidX sends each Event
        // passed on the way, starting from INITIALIZED for a new observer.
        observer.onStateChanged(owner, state);
    }

    @Override
    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State state) {
        if (this.state == state) return;
        this.state = state;
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(owner, state);
        }
    }
}
