// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pspdfkit.listeners.OnVisibilityChangedListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A search view created when it is first shown; tells listeners when it shows or hides. */
public class PdfSearchViewLazy extends FrameLayout implements PdfSearchView {
    public PdfSearchViewLazy(Context context) {
        super(context);
    }

    public PdfSearchViewLazy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final List<OnVisibilityChangedListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void show() {
        setVisibility(VISIBLE);
        for (OnVisibilityChangedListener listener : listeners) {
            listener.onShow(this);
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        for (OnVisibilityChangedListener listener : listeners) {
            listener.onHide(this);
        }
    }

    public void addOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        listeners.remove(listener);
    }

    /** Adds a visibility listener to the created search view. */
    public static void f(OnVisibilityChangedListener listener, PdfSearchView searchView) {
        if (searchView instanceof PdfSearchViewLazy) {
            ((PdfSearchViewLazy) searchView).addOnVisibilityChangedListener(listener);
        }
    }

    /** Removes a visibility listener from the created search view. */
    public static void g(OnVisibilityChangedListener listener, PdfSearchView searchView) {
        if (searchView instanceof PdfSearchViewLazy) {
            ((PdfSearchViewLazy) searchView).removeOnVisibilityChangedListener(listener);
        }
    }
}
