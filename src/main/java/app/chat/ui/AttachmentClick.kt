/*
 * Function object that, when invoked, reports its single stored attachment to
 * callbacks.onAttachmentDeleteClick.
 */
package app.chat.ui

import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks

internal class AttachmentClick(
    private val callbacks: ChatCallbacks,
    private val attachment: AttachmentItem
) : () -> Unit {
    override fun invoke() {
        callbacks.onAttachmentDeleteClick(attachment)
    }
}
