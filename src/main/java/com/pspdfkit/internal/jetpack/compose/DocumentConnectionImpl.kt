/*
 * Implements the document connection with both operations left empty, so page changes and
 * annotation additions requested through it have no effect.
 */
package com.pspdfkit.internal.jetpack.compose

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.jetpack.compose.interactors.DocumentConnection

internal class DocumentConnectionImpl : DocumentConnection {
    override fun setPageIndex(pageIndex: Int) {
        // no-op
    }

    override fun addAnnotationToPage(annotation: Annotation, useAnnotationBoundsForZIndex: Boolean) {
        // no-op
    }
}
