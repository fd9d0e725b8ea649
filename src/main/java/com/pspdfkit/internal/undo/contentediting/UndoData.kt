package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.Cursor
import com.pspdfkit.internal.contentediting.models.SelectionInfo

/**
 * Class containing required editing data to undo/redo a text change.
 */
internal class UndoData internal constructor(
        val version: UInt,
        val selectionInfo: SelectionInfo?,
        val cursor: Cursor?,
)
