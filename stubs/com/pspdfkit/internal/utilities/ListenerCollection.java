// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.utilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list of listeners that reports when listeners are added or removed. */
public class ListenerCollection<T> implements Iterable<T> {

    /** Hears listeners being added or removed. */
    public interface OnCollectionChangedListener<T> {
        void onCollectionChanged(ListenerCollection<T> collection);
    }

    private final List<T> listeners = new ArrayList<>();
    private final OnCollectionChangedListener<T> onChanged;

    public ListenerCollection() {
        this(null);
    }

    public ListenerCollection(OnCollectionChangedListener<T> onChanged) {
        this.onChanged = onChanged;
    }

    public void add(T listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            changed();
        }
    }

    public void remove(T listener) {
        if (listeners.remove(listener)) {
            changed();
        }
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public int size() {
        return listeners.size();
    }

    @Override
    public Iterator<T> iterator() {
        return new ArrayList<>(listeners).iterator();
    }

    private void changed() {
        if (onChanged != null) {
            onChanged.onCollectionChanged(this);
        }
    }
}
