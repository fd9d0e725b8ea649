package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.Alignment
import java.util.UUID

/**
 * Content editor edit to alter the alignment of a text block.
 */
internal class ContentEditingTextBlockAlignmentEdit(
    pageIndex: Int, textBlockId: UUID, private val oldAlignment: Alignment,
    private val newAlignment: Alignment
) :
    ContentEditingEdit(pageIndex, textBlockId) {

    /**
     * Undo applies the old alignment and redo the new one, so callers pass true when undoing.
     */
    fun getAlignment(isOld: Boolean): Alignment {
        return if (isOld) oldAlignment else newAlignment
    }
}
