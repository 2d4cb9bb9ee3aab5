/*
 * Keeps one shared list of message listeners and passes each string given to notifyListeners to
 * every listener, in list order.
 */
package com.dorbeza.app.sync;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageBroadcaster {
    private List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private static MessageBroadcaster instance;

    public static MessageBroadcaster getInstance() {
        if (instance == null) {
            instance = new MessageBroadcaster();
        }
        return instance;
    }

    public void addListener(MessageListener listener) {
        // A listener that is already present is removed and added again, which moves it to the end
        // instead of holding it twice.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        } else {
            removeListener(listener);
            addListener(listener);
        }
    }

    void notifyListeners(String s) {
        // Iterates a snapshot of the copy-on-write list, so a listener may remove itself during
        // delivery.
        for (MessageListener listener : listeners) {
            listener.onMessage(s);
        }
    }

    public void removeListener(MessageListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public interface MessageListener {
        void onMessage(String s);
    }
}
