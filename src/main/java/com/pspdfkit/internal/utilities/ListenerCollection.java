package com.pspdfkit.internal.utilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This is a collection that can be used to manage listeners for observers.
 *
 * @param <T> The type of the listener interface. For example 'MyListenerInterface'.
 */
public class ListenerCollection<T> implements Iterable<T> {

    /**
     * Copy-on-write storage lets iteration proceed over a snapshot while other threads add or
     * remove listeners, so notifying listeners never throws ConcurrentModificationException.
     */
    private final @NonNull CopyOnWriteArrayList<T> collection = new CopyOnWriteArrayList<>();
    private final @Nullable OnCollectionChangedListener<T> listener;

    /**
     * Listener that gets notified by this class about any changes with the contained listeners.
     * This can be used to inform the ListenerCollection owner about any changes.
     *
     * @param <T> The type of the listener interface. For example 'MyListenerInterface'.
     */
    public interface OnCollectionChangedListener<T> {
        void onCollectionChanged(@NonNull ListenerCollection<T> collection);
    }

    /** Default Constructor. */
    public ListenerCollection() {
        this(null);
    }

    /**
     * Constructor which takes an optional listener which gets notified about any changes made to
     * the ListenerCollection.
     *
     * @param listener Listener that gets notified about any changes made to the ListenerCollection.
     */
    public ListenerCollection(@Nullable final OnCollectionChangedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Notifies a listener if it was set with the constructor about collection changes. If no listener
     * was set, then this is a NO-OP.
     */
    private void notifyCollectionChanged() {
        if (listener != null) {
            listener.onCollectionChanged(this);
        }
    }

    /**
     * Add a new listener to the collection.
     *
     * @param listener The listener to add. This must not be null.
     */
    public void add(final @NonNull T listener) {
        Preconditions.requireArgumentNotNull(listener, "listener");
        synchronized (collection) {
            // addIfAbsent keeps each listener at most once; registering a duplicate leaves the
            // list unchanged and fires no change notification.
            final boolean addSuccess = collection.addIfAbsent(listener);
            if (addSuccess) {
                // The change callback runs while the lock is held, so it sees the updated list but
                // must not block waiting on another thread that needs this lock.
                notifyCollectionChanged();
            }
        }
    }

    /**
     * Adds multiple listeners to the collection.
     *
     * @param listeners Listeners that shall be added.
     */
    public void addAll(@NonNull final Iterable<? extends T> listeners) {
        // Holding the lock across the loop keeps the batch contiguous; add re-enters the same
        // monitor, which Java allows, and each new listener triggers its own notification.
        synchronized (collection) {
            for (final T listener : listeners) {
                add(listener);
            }
        }
    }

    /**
     * Add a listener at the beginning of the collection. If the listener exists in the collection,
     * nothing is done to keep the order.
     *
     * @param listener The listener to add at first position.
     */
    public void addFirst(final @NonNull T listener) {
        Preconditions.requireArgumentNotNull(listener, "listener");
        synchronized (collection) {
            // An existing listener keeps its current position instead of being moved to the front.
            if (collection.contains(listener)) {
                return;
            }
            // Like add and remove, inserting at the front notifies the change listener.
            collection.add(0, listener);
            notifyCollectionChanged();
        }
    }

    /** Clear the list of listeners. */
    public void clear() {
        synchronized (collection) {
            // Clearing an already empty list returns early so no notification is fired for a
            // no-op.
            if (collection.isEmpty()) {
                return;
            }
            collection.clear();
            notifyCollectionChanged();
        }
    }

    /**
     * Returns a live view of our internal collection of listeners.
     *
     * @return A live list of the items in the collection.
     */
    public @NonNull List<T> get() {
        // Returns the backing list itself, so changes made through it bypass the duplicate check
        // and the change notification.
        return collection;
    }

    /**
     * Checks if the listener collection is empty.
     *
     * @return True if the listener collection has no registered items.
     */
    public boolean isEmpty() {
        return collection.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        synchronized (collection) {
            // The returned iterator walks a snapshot taken at this moment; later changes are not
            // visible to it, and it does not support remove.
            return collection.iterator();
        }
    }

    /**
     * Remove a listener from the collection.
     *
     * @param listener Listener to remove.
     */
    public void remove(final @NonNull T listener) {
        Preconditions.requireArgumentNotNull(listener, "listener");
        synchronized (collection) {
            // Only a successful removal notifies; removing an absent listener does nothing.
            final boolean removeSuccess = collection.remove(listener);
            if (removeSuccess) {
                notifyCollectionChanged();
            }
        }
    }
}
