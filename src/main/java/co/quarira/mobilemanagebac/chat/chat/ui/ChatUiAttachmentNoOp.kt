/*
 * Singleton function object that accepts an AttachmentItem and does nothing with it.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.ui.AttachmentItem

object ChatUiAttachmentNoOp : (AttachmentItem) -> Unit {
    override fun invoke(it: AttachmentItem) {}
}
