package com.pspdfkit.internal.document.metadata

import com.pspdfkit.internal.jni.NativeDocumentMetadata
import com.pspdfkit.internal.model.InternalPdfDocument

internal abstract class DocumentMetadata(
    document: InternalPdfDocument,
    val canEdit: Boolean
) {

    /**
     * Both subclasses read and write metadata through this native handle; index 0 is passed on
     * every call.
     */
    val nativeDocumentMetadata: NativeDocumentMetadata = NativeDocumentMetadata.create(document.nativeDocument)

    /**
     * Cache of the standard info keys, kept in step by set so the getters avoid native calls.
     */
    val standardMetadata: MutableMap<String, String> = document.nativeDocument.metadata

    /**
     * Set by every successful set call and cleared only by markMetadataAsSavedToDisk; reads and
     * writes here lock on this instance.
     */
    var dirty = false

    fun markMetadataAsSavedToDisk() {
        synchronized(this) { dirty = false }
    }

    /**
     * Returns whether this document metadata object has unsaved changes.
     *
     * @return True if there are unsaved changes.
     */
    fun hasUnsavedChanges(): Boolean {
        synchronized(this) { return dirty }
    }
}
