// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views;

import android.widget.FrameLayout;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.document.DocumentView;

import java.util.ArrayList;
import java.util.List;

/** Holds the views of a PDF fragment and runs work once they exist. */
public class PdfFragmentViewCoordinator {

    /** Work that needs the document view. */
    public interface OnDocumentViewReadyRunnable {
        void run(DocumentView documentView);
    }

    /** Work that needs all of the fragment's views. */
    public interface OnViewsCreatedRunnable {
        void run(CoordinatedViews views);
    }

    /** The fragment's root view and document view. */
    public static class CoordinatedViews {
        public final FrameLayout rootView;
        public final DocumentView documentView;

        public CoordinatedViews(FrameLayout rootView, DocumentView documentView) {
            this.rootView = rootView;
            this.documentView = documentView;
        }
    }

    private final List<OnViewsCreatedRunnable> pending = new ArrayList<>();
    private CoordinatedViews views;

    public CoordinatedViews getViews() {
        return views;
    }

    /** Runs the work now when the views exist, otherwise once they are created. */
    public void executeOnViewsCreated(OnViewsCreatedRunnable runnable) {
        if (views != null) {
            runnable.run(views);
        } else {
            pending.add(runnable);
        }
    }

    public void executeOnDocumentViewReady(OnDocumentViewReadyRunnable runnable) {
        executeOnViewsCreated(created -> runnable.run(created.documentView));
    }

    public void onViewsCreated(CoordinatedViews views) {
        this.views = views;
        List<OnViewsCreatedRunnable> toRun = new ArrayList<>(pending);
        pending.clear();
        for (OnViewsCreatedRunnable runnable : toRun) {
            runnable.run(views);
        }
    }

    public void onViewsDestroyed() {
        views = null;
    }

    /** Takes the created views. */
    public static void e(PdfFragmentViewCoordinator coordinator, CoordinatedViews views) {
        coordinator.onViewsCreated(views);
    }

    /** Refreshes the document view once it is ready. */
    public static void d(PdfFragmentViewCoordinator coordinator, DocumentView documentView) {
        documentView.invalidate();
    }

    /** Shows a loaded document in the created views. */
    public static void b(PdfFragmentViewCoordinator coordinator, InternalPdfDocument document, CoordinatedViews views) {
        views.documentView.setDocument(document);
    }
}
