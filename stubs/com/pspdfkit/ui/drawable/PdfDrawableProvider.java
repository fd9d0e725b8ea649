// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.document.PdfDocument;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Gives drawables drawn over a document's pages, and tells the viewer when they change. */
public abstract class PdfDrawableProvider {
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();

    public List<? extends Drawable> getDrawablesForPage(Context context, PdfDocument document, int pageIndex) {
        return Collections.emptyList();
    }

    public void registerDrawableObserver(Runnable observer) {
        observers.add(observer);
    }

    public void unregisterDrawableObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void notifyDrawablesChanged() {
        for (Runnable observer : observers) {
            observer.run();
        }
    }
}
