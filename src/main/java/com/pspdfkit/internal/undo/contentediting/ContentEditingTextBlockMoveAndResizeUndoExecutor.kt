/*
 * Undoes and redoes a move or resize of a text block by applying the anchor and size that the edit
 * stores for the chosen direction. Both perform methods call one private routine. That routine
 * finds the modified text block, then hands the change to the active mode handler for that page,
 * which also selects the block. If the page has no active handler, it changes the block directly.
 * Any exception is rethrown as UndoEditFailedException.
 */
package com.pspdfkit.internal.undo.contentediting

import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.specialMode.handler.ContentEditingSpecialModeHandler
import com.pspdfkit.internal.undo.BaseUndoExecutor
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler
import com.pspdfkit.undo.exceptions.UndoEditFailedException

/**
 * An [ContentEditingUndoExecutor] that is capable of undoing and redoing [TextBlock] move or resize [ContentEditingTextBlockMoveAndResizeEdit].
 */
internal class ContentEditingTextBlockMoveAndResizeUndoExecutor internal constructor(
        private val handler: ContentEditingSpecialModeHandler,
        listener: BaseUndoExecutor.UndoExecutorListener<in ContentEditingTextBlockMoveAndResizeEdit>? = null,
) : ContentEditingUndoExecutor<ContentEditingTextBlockMoveAndResizeEdit>(
    ContentEditingTextBlockMoveAndResizeEdit::class.java,
    listener
) {

    private fun performUndoRedoOperation(edit: ContentEditingTextBlockMoveAndResizeEdit, isUndo: Boolean) {
        try {
            // If the handler has no modified block for this page and id, the operation returns
            // quietly and does not throw.
            val textBlock = handler.getModifiedTextBlock(edit.pageIndex, edit.textBlockId) ?: return
            val modeHandler: ContentEditingModeHandler? = handler.activePageModeHandlers.find {
                it.pageIndex == edit.pageIndex
            }
            if (modeHandler != null) {
                // The isUndo flag chooses whether the stored old or new anchor and size are used,
                // so undo and redo share this path.
                modeHandler.moveAndResizeTextBlock(textBlock, edit.getAnchor(isUndo)?.asPointF, edit.getSize(isUndo))
                // Ensure text block is selected.
                modeHandler.setSelectedTextBlock(textBlock.id)
            } else {
                // No active page handler for this page, so the text block is modified directly.
                val anchor = edit.getAnchor(isUndo)
                // A null anchor or size leaves that property of the block unchanged.
                anchor?.let { textBlock.moveAnchorTo(it) }
                val size = edit.getSize(isUndo)
                size?.let {
                    // The width change goes through the handler, and its converted JSON result
                    // replaces the block's update info.
                    textBlock.setNewUpdateInfo(handler.setWidth(textBlock, it.toFloat()).convertedJSONResult, null)
                }
            }
        } catch (e: Exception) {
            // Wraps every failure, including lookup errors, and names the direction in the
            // message.
            throw UndoEditFailedException(
                "Content Editing ${if (isUndo) "undo" else "redo"} operation failed",
                e
            )
        }
    }

    override fun performUndo(edit: ContentEditingTextBlockMoveAndResizeEdit) {
        performUndoRedoOperation(edit, true)
    }

    override fun performRedo(edit: ContentEditingTextBlockMoveAndResizeEdit) {
        performUndoRedoOperation(edit, false)
    }
}
