/*
 * Shows an annotation editor for one annotation in a document view and handles what happens when
 * that editor is dismissed. Both showAnnotationEditor and restoreAnnotationEditor attach the same
 * kind of dismiss listener, so editors created fresh or restored from saved state end the same
 * way. On dismissal the listener looks up the editor's annotation in the view's current document
 * and applies a delete if one was requested. It then syncs the annotation to its native
 * counterpart when attached and tells the document view that the annotation changed.
 */
package com.pspdfkit.internal.views.document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.editor.AnnotationEditor;
import com.pspdfkit.utils.PdfLog;

import q10.a_2;

public class DocumentViewAnnotationEditorController implements AnnotationEditorController {
    private static final String LOG_TAG = "PSPDF.DVAnnotEditorCont";

    private final DocumentView documentView;
    private final PdfFragment fragment;
    private final OnEditRecordedListener onEditRecordedListener;

    /**
     * Dismiss handling reads the enclosing controller's documentView, which is why this is an
     * inner class and not a static one.
     */
    public class OnAnnotationEditorDismissedListener implements AnnotationEditor.OnDismissedListener {
        @Override
        public void onAnnotationEditorDismissed(@NonNull AnnotationEditor editor, final boolean performDelete) {
            final InternalPdfDocument document = documentView.getDocument();
            // Without a document the annotation cannot be looked up, so the dismissal is ignored.
            if (document == null) {
                return;
            }
            editor
                    .getAnnotation(document)
                    .e(
                            annotation -> {
                                // A delete removes a note annotation from its page and clears that
                                // page's selection. For any other type it only clears the contents
                                // and leaves the annotation in place.
                                if (performDelete) {
                                    if (annotation.getType() == AnnotationType.NOTE) {
                                        document.getAnnotationProvider()
                                                .removeAnnotationFromPage(annotation);
                                        final PageLayout pageLayout =
                                                documentView.getChildWithPageIndex(annotation.getPageIndex());
                                        // The page layout can be null, and then the selection
                                        // clear is skipped.
                                        if (pageLayout != null) {
                                            pageLayout.getPageEditor().clearSelection();
                                        }
                                    } else {
                                        annotation.setContents(null);
                                    }
                                }
                                // Syncing is skipped for annotations that do not report being
                                // attached, but the document view is notified either way.
                                if (annotation.isAttached()) {
                                    annotation.getInternal().syncPropertiesToNativeAnnotation();
                                }
                                documentView.notifyAnnotationHasChanged(annotation);
                            },
                            throwable ->
                                    PdfLog.d(
                                            LOG_TAG, throwable, "Annotation to remove was not found!"),
                            a_2.c);
        }
    }

    public DocumentViewAnnotationEditorController(
            @NonNull final DocumentView documentView,
            @NonNull final PdfFragment fragment,
            OnEditRecordedListener onEditRecordedListener) {
        this.documentView = documentView;
        this.fragment = fragment;
        this.onEditRecordedListener = onEditRecordedListener;
    }

    public void restoreAnnotationEditor() {
        // restoreFromState may return null, and then nothing is restored and no listener is set.
        AnnotationEditor editor = AnnotationEditor.restoreFromState(fragment, onEditRecordedListener);
        if (editor != null) {
            editor.setOnDismissedListener(new OnAnnotationEditorDismissedListener());
        }
    }

    @Override
    public void showAnnotationEditor(@NonNull final Annotation annotation, final boolean animate) {
        AnnotationEditor editor =
                AnnotationEditor.forAnnotation(annotation, fragment, onEditRecordedListener);
        // forAnnotation may return null, and then no editor is shown.
        if (editor == null) {
            return;
        }
        // The dismiss listener is attached before show, so dismissals of the shown editor reach
        // it.
        editor.setOnDismissedListener(new OnAnnotationEditorDismissedListener());
        editor.show(animate);
    }
}
