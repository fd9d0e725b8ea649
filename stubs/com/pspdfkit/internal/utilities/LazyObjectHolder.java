// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.utilities;

import java.util.ArrayList;
import java.util.List;

/** Holds an object that is set later and runs work on it once it is there. */
public class LazyObjectHolder<T> {

    /** Work on the held object. */
    public interface Function<T> {
        void apply(T target);
    }

    private final List<Function<T>> pending = new ArrayList<>();
    private T object;

    public T get() {
        return object;
    }

    /** Runs the work now when the object is there, otherwise once it is set. */
    public void execute(Function<T> function) {
        if (object != null) {
            function.apply(object);
        } else {
            pending.add(function);
        }
    }

    public void set(T object) {
        this.object = object;
        if (object == null) {
            return;
        }
        List<Function<T>> toRun = new ArrayList<>(pending);
        pending.clear();
        for (Function<T> function : toRun) {
            function.apply(object);
        }
    }
}
