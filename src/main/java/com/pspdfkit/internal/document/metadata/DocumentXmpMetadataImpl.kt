/*
 * Reads and writes XMP metadata entries addressed by key and XML namespace, handing both
 * directions to nativeDocumentMetadata. It keeps no cached string map, so a write needs only the
 * edit check and the dirty flag.
 */
package com.pspdfkit.internal.document.metadata

import com.pspdfkit.document.PdfValue
import com.pspdfkit.document.metadata.DocumentXmpMetadata
import com.pspdfkit.internal.document.MetadataConverters
import com.pspdfkit.internal.jni.NativeXMPMetadataRecord
import com.pspdfkit.internal.model.InternalPdfDocument

internal class DocumentXmpMetadataImpl(document: InternalPdfDocument, canEdit: Boolean) :
    DocumentMetadata(document, canEdit), DocumentXmpMetadata {

    override fun get(key: String, xmlNamespace: String): PdfValue? {
        return MetadataConverters.nativeXmpObjectToPdfValue(nativeDocumentMetadata.getFromXMP(key, xmlNamespace, 0))
    }

    /**
     * This throws before locking when canEdit is false. Otherwise the native write and the dirty
     * flag change together under the instance lock.
     */
    override fun set(key: String, value: String?, namespace: String, namespacePrefix: String) {
        if (!canEdit) {
            throw UnsupportedOperationException("Document metadata are read-only!")
        }
        synchronized(this) {
            nativeDocumentMetadata.setInXMP(key, NativeXMPMetadataRecord(value, null, false), namespace, namespacePrefix, 0)
            dirty = true
        }
    }
}
