package com.pspdfkit.internal.annotations.clipboard.sources

import android.graphics.RectF
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.internal.utilities.ClipboardUtils
import java.util.Objects

/**
 * [AnnotationClipboardSource] holding a [FreeTextAnnotation], either copied directly
 * or created from pasted clipboard text.
 */
internal class FreeTextAnnotationClipboardSource : AnnotationClipboardSource {

    constructor(text: String) : super() {
        currentAnnotation = createAnnotationForText(text)
    }

    /**
     * Primarily used for copy mode, where the contents are provided within the [FreeTextAnnotation]
     */
    constructor(annotation: FreeTextAnnotation) : super() {
        currentAnnotation = annotation
    }

    /**
     * A pasted text annotation gets page index 0, a 100 by 100 rect at the origin and text size
     * 12.
     */
    private fun createAnnotationForText(text: String): FreeTextAnnotation {
        return FreeTextAnnotation(
            0,
            RectF(0F, 0F, 100F, 100F),
            text,
        ).let {
            it.setTextSize(12F)
            it
        }
    }

    /**
     * Equality compares only the annotation contents, so two sources holding "abc" are equal even
     * when the annotations differ. Two sources with no annotation are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeTextAnnotationClipboardSource) return false

        return currentAnnotation?.contents == other.currentAnnotation?.contents
    }

    override fun hashCode(): Int {
        // The hash uses the same contents as equals, which keeps the two consistent.
        return Objects.hash(currentAnnotation?.contents)
    }

    /**
     * Modifies the contents of the current [FreeTextAnnotation] in place if possible,
     * otherwise creates a new annotation for the text.
     */
    fun setText(text: String) {
        // If the held annotation is missing or of another type, a fresh one is created rather than
        // mutated.
        val annotation = currentAnnotation as? FreeTextAnnotation
        if (annotation != null) {
            annotation.contents = text
        } else {
            currentAnnotation = createAnnotationForText(text)
        }
    }

    override fun updateSystemClipboard(): Boolean {
        val textAnnotation = currentAnnotation as? FreeTextAnnotation
        return if (textAnnotation != null) {
            // The result is whatever setClipboardText returns. With no free text annotation the
            // clipboard is left untouched and false is returned.
            ClipboardUtils.setClipboardText(textAnnotation.contents, textAnnotation.name)
        } else {
            false
        }
    }
}
