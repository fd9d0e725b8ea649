package com.pspdfkit.jetpack.compose.interactors

import android.graphics.PointF
import android.view.MotionEvent
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.DocumentSaveOptions
import com.pspdfkit.document.PdfDocument

/** Listener for document related events. */
public class DocumentListener(
    /** Dispatch event when document is loaded. */
    public val onDocumentLoaded: ((document: PdfDocument?) -> Unit)? = null,
    /** Dispatch event when document failed to load. */
    public val onDocumentLoadFailed: ((exception: Throwable?) -> Unit)? = null,
    /** Dispatch event before a document is saved. It allows the developer to control the save flow. */
    public val onDocumentSave: ((document: PdfDocument?, documentSaveOptions: DocumentSaveOptions?) -> Boolean)? = null,
    /** Dispatch event when a document has been saved successfully. */
    public val onDocumentSaved: ((document: PdfDocument?) -> Unit)? = null,
    /** Dispatch event when a document fails to save. */
    public val onDocumentSaveFailed: ((document: PdfDocument?, exception: Throwable?) -> Unit)? = null,
    /** Dispatch event when a document save operation has been cancelled. */
    public val onDocumentSaveCancelled: ((document: PdfDocument?) -> Unit)? = null,
    /** Notifies about clicking a page. */
    public val onPageClick: ((document: PdfDocument?, pageIndex: Int, event: MotionEvent?, pagePosition: PointF?, clickedAnnotation: Annotation?) -> Boolean)? = null,
    /** Notifies about clicking the document. */
    public val onDocumentClick: (() -> Boolean)? = null,
    /** Notifies about the page change. */
    public val onPageChanged: ((document: PdfDocument?, pageIndex: Int) -> Unit)? = null,
    /** Notifies about the zoom change. */
    public val onDocumentZoomed: ((document: PdfDocument?, pageIndex: Int, scaleFactor: Float) -> Unit)? = null,
    /** Notifies about a page update. */
    public val onPageUpdated: ((document: PdfDocument?, pageIndex: Int) -> Unit)? = null
)
