/*
 * Supplies what copy, cut and paste handling needs (configuration, a creator string and an
 * optional edit-recorded listener) and receives the affected annotations after each operation.
 */
package com.pspdfkit.internal.annotations.clipboard

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener

interface CopyPasteManagerClient {

    /**
     * May return null, so callers must cope with no listener.
     */
    fun getRecordedListener(): OnEditRecordedListener?
    fun getConfiguration(): PdfConfiguration
    fun getAnnotationCreator(): String

    fun onAnnotationsCopied(annotations: List<Annotation>)

    fun onAnnotationsCut(annotations: List<Annotation>)

    fun onAnnotationsPasted(annotations: List<Annotation>)
}
