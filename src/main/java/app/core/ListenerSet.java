package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerSet{
    private final Set<Listener> listeners;

    public ListenerSet() {
        listeners = new LinkedHashSet<Listener>();
    }

    /**
     * Add a {@link Listener}.
     *
     * @param listener Listener for events.
     */
    public final synchronized void add(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Remove a {@link Listener}.
     *
     * @param listener Listener for events.
     */
    public final synchronized void remove(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Check if a {@link Listener} has been added.
     *
     * @param listener Listener for events.
     */
    public final synchronized boolean contains(Listener listener) {
        return listeners.contains(listener);
    }
}
