/*
 * Handles a tap on the add-attachment control. It either reports the file limit or sends the view
 * model a list of attach options for the screen to show.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.viewmodel.ListAction
import app.ui.attach.AttachOption
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AddAttachmentClick(private val viewModel: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        // The check compares the size with exactly 10, so only a list of ten items shows the
        // too-many-files message.
        if (viewModel.state.attachmentItems.size == 10) {
            viewModel.showTooManyFiles()
        } else {
            // While a message is being edited only a link can be attached
            val isEditing = viewModel.state.editingMessage != null
            val items = if (isEditing) {
                arrayOf(
                    AttachOption.LINK
                ).toList()
            } else {
                arrayOf(
                    AttachOption.PHOTO,
                    AttachOption.IMAGE,
                    AttachOption.FILES,
                    AttachOption.SCAN,
                    AttachOption.LINK
                ).toList()
            }
            // The options reach the screen as a one-off ListAction event, not as part of the
            // state.
            viewModel.sendEvent(ListAction(items))
        }
    }
}
