package com.pspdfkit.internal.views.annotations.selection

import android.graphics.RectF
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout.ScaleHandle

/**
 * Static helpers that map page and annotation rotation onto the selection layout's scale handles
 * and content size.
 */
internal class RotationHelper {
    companion object {
        /**
         * Listed clockwise from the top left, so shifting an index by one moves to the next corner
         * clockwise.
         */
        @JvmStatic
        internal val cornerScaleHandles = listOf(
            ScaleHandle.TOP_LEFT,
            ScaleHandle.TOP_RIGHT,
            ScaleHandle.BOTTOM_RIGHT,
            ScaleHandle.BOTTOM_LEFT,
        )

        @JvmStatic
        internal val sideScaleHandles = listOf(
            ScaleHandle.TOP_CENTER,
            ScaleHandle.CENTER_RIGHT,
            ScaleHandle.BOTTOM_CENTER,
            ScaleHandle.CENTER_LEFT,
        )

        /**
         * Returns by how many corners the corner scale handles are shifted for the given page rotation.
         */
        @JvmStatic
        fun getPageRotationCornerOffset(pageRotation: Int) = when (pageRotation) {
            // Only exact multiples of 90 are mapped; any other value, negative ones included,
            // falls back to no shift.
            0 -> 0
            // A 90 degree page shifts the handles by three corners, which is one corner
            // counter-clockwise.
            90 -> 3
            180 -> 2
            270 -> 1
            else -> 0
        }

        /**
         * Infers the content size of an annotation from its bounding box.
         *
         * @param annotation The annotation for which to infer the content size.
         * @return A RectF at the origin with the inferred content size.
         */
        fun inferContentSizeForAnnotation(annotation: Annotation): RectF = annotation.boundingBox.apply { sort() }.let {
            // The sum can reach 630, so it is reduced modulo 360 before being compared against 90
            // and 270.
            val rotation = (annotation.internal.rotation + annotation.internal.pageRotation) % 360

            // When the combined annotation and page rotation is 90 or 270 degrees, width and height of the
            // bounding box are swapped relative to the content.
            val width = if (rotation == 90 || rotation == 270) it.height() else it.width()
            // Example: a 40 x 100 box at a combined 90 degrees yields content that is 100 wide and
            // 40 high.
            val height = if (rotation == 90 || rotation == 270) it.width() else it.height()

            RectF(0f, 0f, width, height)
        }
    }
}
