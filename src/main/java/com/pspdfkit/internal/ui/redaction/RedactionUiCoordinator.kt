package com.pspdfkit.internal.ui.redaction

import com.pspdfkit.annotations.AnnotationProvider
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.ui.DocumentCoordinator

/** Abstraction on logic for coordination of redaction called via UI. */
interface RedactionUiCoordinator : AnnotationProvider.OnAnnotationUpdatedListener, DocumentCoordinator.OnDocumentVisibleListener {

    /** True if there are redactions that have not been applied yet. */
    val hasRedactions: Boolean

    /** Binds this redaction UI coordinator to [documentCoordinator]. */
    fun bindToDocumentCoordinator(documentCoordinator: DocumentCoordinator)

    /** Called when [document] has been loaded. */
    fun onDocumentLoaded(document: PdfDocument)

    /** Finishes the redaction UI coordination. */
    fun finish()
}
