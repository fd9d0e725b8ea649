// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.utilities.recycler;

import java.util.ArrayDeque;

/** Keeps created items for reuse. */
public class Recycler {
    /** Creates an item when none can be reused. */
    public interface RecyclableItemCreator<T> {
        T create();
    }

    private final ArrayDeque<Object> items = new ArrayDeque<>();

    @SuppressWarnings("unchecked")
    public <T> T obtain(RecyclableItemCreator<T> creator) {
        Object item = items.poll();
        return item != null ? (T) item : creator.create();
    }

    public void recycle(Object item) {
        items.push(item);
    }
}
