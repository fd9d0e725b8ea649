package com.pspdfkit.jetpack.compose.interactors

import android.graphics.PointF
import android.view.MotionEvent
import androidx.compose.runtime.Composable
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.scrolling.ScrollState
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController

/**
 * Object for creating default listeners with optional custom handlers.
 *
 * All listeners have no-op defaults, so you only need to provide
 * the callbacks you care about.
 */
object DefaultListeners {

    /**
     * Creates default annotation listeners.
     * All callbacks have no-op defaults, so you only need to provide what you need.
     *
     * @param shouldSelect Called before an annotation is selected. Returns true to allow selection.
     * @param onAnnotationSelected Called when an annotation is selected
     * @param onAnnotationsSelected Called when multiple annotations are selected
     * @param onAnnotationDeselected Called when an annotation is deselected
     * @return the AnnotationListener
     */
    @Composable
    fun annotationListeners(
        shouldSelect: (AnnotationSelectionController, Annotation, Boolean) -> Boolean = { _, _, _ -> true },
        onAnnotationSelected: (Annotation, Boolean) -> Unit = { _, _ -> },
        onAnnotationsSelected: (List<Annotation>, Boolean) -> Unit = { _, _ -> },
        onAnnotationDeselected: (Annotation, Boolean) -> Unit = { _, _ -> },
    ): AnnotationListener {
        // The lambdas are passed straight through in declaration order, so the argument order must
        // match the AnnotationListener constructor. The default shouldSelect returns true, so
        // every selection is allowed unless a caller overrides it.
        return AnnotationListener(
            shouldSelect,
            onAnnotationSelected,
            onAnnotationsSelected,
            onAnnotationDeselected,
        )
    }

    /**
     * Creates default document listeners.
     * All callbacks have no-op defaults, so you only need to provide what you need.
     *
     * @param onDocumentLoaded Called when the document is loaded
     * @param onDocumentLoadFailed Called when the document fails to load
     * @param shouldSaveDocument Called before the document is saved. Returns true to allow saving.
     * @param onDocumentSaved Called when the document is saved
     * @param onDocumentSaveFailed Called when the document fails to save
     * @param onDocumentClosed Called when the document is closed
     * @param onPageClick Called when a page is clicked. Returns true if consumed.
     * @param shouldInterceptBackPress Called when the user presses back. Returns true to intercept.
     * @param onPageChanged Called when the page changes
     * @param onZoomChanged Called when the zoom changes
     * @param onPageDisplayed Called when a page is displayed
     * @return the DocumentListener
     */
    @Composable
    fun documentListeners(
        onDocumentLoaded: (PdfDocument) -> Unit = { },
        onDocumentLoadFailed: (Throwable) -> Unit = { },
        shouldSaveDocument: (PdfDocument, DocumentSaveOptions) -> Boolean = { _, _ -> true },
        onDocumentSaved: (PdfDocument) -> Unit = { _ -> },
        onDocumentSaveFailed: (PdfDocument, Throwable) -> Unit = { _, _ -> },
        onDocumentClosed: (PdfDocument?) -> Unit = { _ -> },
        onPageClick: (PdfDocument, Int, MotionEvent?, PointF?, Annotation?) -> Boolean = { _, _, _, _, _ -> false },
        shouldInterceptBackPress: () -> Boolean = { false },
        onPageChanged: (PdfDocument, Int) -> Unit = { _, _ -> },
        onZoomChanged: (PdfDocument, Int, Float) -> Unit = { _, _, _ -> },
        onPageDisplayed: (PdfDocument, Int) -> Unit = { _, _ -> },
    ): DocumentListener {
        // Arguments are positional and must line up with the DocumentListener constructor; several
        // share the same function type, so swapping two would still compile and wire the wrong
        // callback. By default saving is allowed, page clicks are not consumed and back presses
        // are not intercepted.
        return DocumentListener(
            onDocumentLoaded,
            onDocumentLoadFailed,
            shouldSaveDocument,
            onDocumentSaved,
            onDocumentSaveFailed,
            onDocumentClosed,
            onPageClick,
            shouldInterceptBackPress,
            onPageChanged,
            onZoomChanged,
            onPageDisplayed,
        )
    }

    /**
     * Creates default UI listeners.
     * All callbacks have no-op defaults, so you only need to provide what you need.
     *
     * @param onVisibilityChanged Called when the UI visibility changes
     * @param onScrollStateChanged Called when the scroll state changes
     * @return the UiListener
     */
    @Composable
    fun uiListeners(
        onVisibilityChanged: (Boolean) -> Unit = { },
        onScrollStateChanged: (ScrollState) -> Unit = { },
    ): UiListener {
        // Both callbacks are passed positionally to UiListener and default to doing nothing, so
        // omitting one just ignores that event.
        return UiListener(
            onVisibilityChanged,
            onScrollStateChanged,
        )
    }
}
