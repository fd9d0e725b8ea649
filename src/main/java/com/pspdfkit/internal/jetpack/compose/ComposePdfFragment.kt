/*
 * Bridges a PDF viewer fragment to Compose-side callback holders. Each document event override
 * first tries the matching optional lambda on documentListener, and runs the base fragment's
 * behavior only when that lambda is absent. Annotation selection and deselection, scroll state and
 * immersive mode changes go to annotationListener and uiListener through listeners that are
 * registered in onDocumentLoaded. The holders are mutable vars that are read when each event
 * fires, so replacing one affects the next event without registering anything again.
 */
package com.pspdfkit.internal.jetpack.compose

import android.graphics.PointF
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.jetpack.compose.interactors.AnnotationListener
import com.pspdfkit.jetpack.compose.interactors.DocumentConnection
import com.pspdfkit.jetpack.compose.interactors.DocumentListener
import com.pspdfkit.jetpack.compose.interactors.UiListener
import com.pspdfkit.listeners.scrolling.DocumentScrollListener
import com.pspdfkit.listeners.scrolling.ScrollState
import com.pspdfkit.ui.ImmersiveModeCallback
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.special_mode.manager.AnnotationManager

internal class ComposePdfFragment : PdfUiFragment(), DocumentConnection, ImmersiveModeCallback, DocumentScrollListener {

    /**
     * Runs first in onDocumentLoaded, before the user's onDocumentLoaded lambda and before the
     * annotation, scroll and immersive callbacks are attached.
     */
    internal var onDocumentLoadedCallback: () -> Unit = {}

    var documentListener: DocumentListener = DocumentListener()

    var annotationListener: AnnotationListener = AnnotationListener()

    var uiListener: UiListener = UiListener()

    /**
     * Each lambda reads annotationListener when the event fires, not when this field is built, so
     * a later reassignment of annotationListener is honored. If onPrepareAnnotationSelection is
     * unset, the result is true.
     */
    private val annotationSelectedListener: AnnotationManager.OnAnnotationSelectedListener = OnAnnotationSelectedListenerImpl(
        { controller, annotation, creationMode ->
            annotationListener.onPrepareAnnotationSelection?.invoke(controller, annotation, creationMode) ?: true
        },
        { annotation, creationMode ->
            annotationListener.onAnnotationSelected?.invoke(annotation, creationMode)
        },
        { annotations, creationMode ->
            annotationListener.onAnnotationSelectionFinished?.invoke(annotations, creationMode)
        }
    )

    private val annotationDeselectedListener: AnnotationManager.OnAnnotationDeselectedListener =
        OnAnnotationDeselectedListenerImpl { annotation, creationMode ->
            annotationListener.onAnnotationDeselected?.invoke(annotation, creationMode)
        }

    override fun setPageIndex(pageIndex: Int) {
        // The index is applied only when the inner fragment exists and its lifecycle is at least
        // CREATED. Otherwise the request is dropped without any notice.
        if (pdfFragment?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            pdfFragment?.setPageIndex(pageIndex)
        }
    }

    override fun addAnnotationToPage(annotation: Annotation, useAnnotationBoundsForZIndex: Boolean) {
        pdfFragment?.addAnnotationToPage(annotation, useAnnotationBoundsForZIndex)
    }

    override fun isImmersiveModeEnabled(enabled: Boolean) {
        uiListener.onImmersiveModeEnabled?.invoke(enabled)
    }

    override fun onDocumentClick(): Boolean {
        // The base behavior runs only when the lambda is null. A set lambda's Boolean result is
        // returned unchanged.
        return documentListener.onDocumentClick?.invoke() ?: super.onDocumentClick()
    }

    override fun onDocumentLoadFailed(exception: Throwable) {
        // The lambda returns Unit, which is never null, so once a lambda is set the base handler
        // is skipped entirely.
        documentListener.onDocumentLoadFailed?.invoke(exception) ?: super.onDocumentLoadFailed(exception)
    }

    override fun onDocumentLoaded(document: PdfDocument) {
        onDocumentLoadedCallback()
        // A set lambda replaces the base onDocumentLoaded rather than running in addition to it.
        documentListener.onDocumentLoaded?.invoke(document) ?: super.onDocumentLoaded(document)
        // Selection, deselection and scroll events reach the Compose listeners only from this
        // point on. These registrations repeat on every call of this method.
        requirePdfFragment().addOnAnnotationSelectedListener(annotationSelectedListener)
        requirePdfFragment().addOnAnnotationDeselectedListener(annotationDeselectedListener)
        requirePdfFragment().addDocumentScrollListener(this)
        // Immersive mode changes then arrive in isImmersiveModeEnabled, which forwards them to
        // uiListener.
        implementation.setImmersiveModeCallback(this)
    }

    override fun onDocumentSave(document: PdfDocument, saveOptions: DocumentSaveOptions): Boolean {
        return documentListener.onDocumentSave?.invoke(document, saveOptions) ?: super.onDocumentSave(document, saveOptions)
    }

    override fun onDocumentSaveCancelled(document: PdfDocument?) {
        documentListener.onDocumentSaveCancelled?.invoke(document) ?: super.onDocumentSaveCancelled(document)
    }

    override fun onDocumentSaveFailed(document: PdfDocument, exception: Throwable) {
        documentListener.onDocumentSaveFailed?.invoke(document, exception) ?: super.onDocumentSaveFailed(document, exception)
    }

    override fun onDocumentSaved(document: PdfDocument) {
        documentListener.onDocumentSaved?.invoke(document) ?: super.onDocumentSaved(document)
    }

    /**
     * Raw scroll offsets are ignored. Only ScrollState changes are forwarded, through
     * onScrollStateChanged.
     */
    override fun onDocumentScrolled(currX: Int, currY: Int, maxX: Int, maxY: Int, extendX: Int, extendY: Int) {
        // no-op
    }

    override fun onDocumentZoomed(document: PdfDocument, pageIndex: Int, scaleFactor: Float) {
        documentListener.onDocumentZoomed?.invoke(document, pageIndex, scaleFactor) ?: super.onDocumentZoomed(document, pageIndex, scaleFactor)
    }

    override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
        documentListener.onPageChanged?.invoke(document, pageIndex) ?: super.onPageChanged(document, pageIndex)
    }

    override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?
    ): Boolean {
        return documentListener.onPageClick?.invoke(document, pageIndex, event, pagePosition, clickedAnnotation)
            ?: super.onPageClick(document, pageIndex, event, pagePosition, clickedAnnotation)
    }

    override fun onPageUpdated(document: PdfDocument, pageIdx: Int) {
        documentListener.onPageUpdated?.invoke(document, pageIdx) ?: super.onPageUpdated(document, pageIdx)
    }

    // DocumentScrollListener
    override fun onScrollStateChanged(state: ScrollState) {
        uiListener.onDocumentScroll?.invoke(state)
    }
}
