package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.exceptions.PSPDFKitException
import com.pspdfkit.internal.contentediting.models.ContentRef
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.undo.contentediting.getUndoData

/**
 * Callback used by [ContentEditingModeHandler] when a new text block is added to the page. Its invoke method
 * fills the given text block with the content ref or the text and records the change for undo/redo.
 */
internal class AddNewTextBlockWithContentToPage(
    private val contentRef: ContentRef?,
    private val text: String,
    private val handler: ContentEditingModeHandler,
) : (TextBlock) -> Unit {
    override fun invoke(textBlock: TextBlock) {
        // The undo state is captured before any insertion so the recorded change can restore the
        // block as it was before this content went in.
        val undoData = textBlock.undoData

        // If possible we will add the content ref.
        var addedContentRef = false
        contentRef?.let {
            try {
                handler.handler.insertContentRef(
                    textBlock,
                    null,
                    it.textBlockId,
                    it.version,
                    it.range,
                )
                // Set only after the native insert returns, so a thrown PSPDFKitException leaves
                // the flag false and the plain text is used instead.
                addedContentRef = true
            } catch (e: PSPDFKitException) {
                // We have a content ref but couldn't add it for some reason.
            }
        }
        // If not, we will add the flattened text.
        if (!addedContentRef && text.isNotEmpty()) {
            handler.handler.insertText(textBlock, text)
        }

        // Recorded even when nothing was inserted, for example with no content ref and empty text.
        handler.recordNativeChangeUndoRedoForTextBlock(textBlock, undoData)
    }
}
