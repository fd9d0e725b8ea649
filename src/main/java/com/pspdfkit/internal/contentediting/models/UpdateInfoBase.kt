/*
 * Computes a text block's page rectangle from its state's anchor, the subclass-supplied content
 * rect and an optional maximum width. It also records how far alignment shifted the block
 * horizontally. pageRect and marginCorrectionForTextBlockPosition are only updated by
 * calculatePageRectFromInstantJsonCoordinates.
 */
package com.pspdfkit.internal.contentediting.models

import com.pspdfkit.internal.utilities.MathUtils
import com.pspdfkit.utils.PageRect
import com.pspdfkit.utils.Size

abstract class UpdateInfoBase {
    abstract fun getText(): String
    abstract val contentRect: ContentRect
    @Transient
    open val maxCharWidth: Float = 0f
        get() = field
    var marginCorrectionForTextBlockPosition: Float = 0f
        private set
    @Transient
    val pageRect: PageRect = PageRect()
    fun calculatePageRectFromInstantJsonCoordinates(pageSize: Size, state: TextBlockStateBase) {
        // Width is the larger of maxCharWidth and state.maxWidth, using the content width when
        // maxWidth is null; the height is negated.
        pageRect.set(0f, 0f, MathUtils.max(maxCharWidth, state.maxWidth ?: contentRect.size.x), -contentRect.size.y)

        val anchorXInPdfCoordinates =
            state.anchor.x +
            contentRect.offset.x

        // When the block is wider than its content, shift it according to the alignment.
        marginCorrectionForTextBlockPosition = 0f
        state.maxWidth
            ?.takeIf { it > contentRect.size.x }
            ?.let {
                val anchorXAdjustedForAlignment = when (state.alignment) {
                    Alignment.START -> state.anchor.x
                    Alignment.CENTER -> state.anchor.x - it / 2.0f
                    Alignment.END -> state.anchor.x - it
                }
                // Only set when maxWidth exceeds the content width; otherwise it stays 0
                // when it is added below.
                marginCorrectionForTextBlockPosition = anchorXAdjustedForAlignment - anchorXInPdfCoordinates
            }
        // Subtracting anchor and offset from the page height flips the y axis.
        pageRect.pageRect.offset(
            anchorXInPdfCoordinates + marginCorrectionForTextBlockPosition,
            pageSize.height - state.anchor.y -
                contentRect.offset.y
        )
    }
}
