package com.pspdfkit.jetpack.compose.interactors

import com.pspdfkit.annotations.Annotation

/**
 * Calls the host makes into the displayed document: adding an annotation to the current page, or
 * jumping to a page by its index.
 */
public interface DocumentConnection {
    /**
     * Adds a new annotation to the annotation list for the current page.
     *
     * @param annotation The annotation to add into the document.
     * @param animated True if the added annotation should be animated.
     */
    public fun addAnnotationToPage(
        annotation: Annotation,
        animated: Boolean,
    )

    /**
     * Jumps to the given page inside the document.
     */
    public fun setPageIndex(pageIndex: Int)
}
