/*
 * Dialog button listener that asks the chat fragment's view model actions manager to run the chat
 * action stored in the confirmation dialog state.
 */
package app.chat.ui

import android.content.DialogInterface
import co.quarira.mobilemanagebac.chat.chat.ui.ChatFragment
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState

class ConfirmActionClickListener(
    private val fragment: ChatFragment,
    private val dialogState: ChatActionConfirmationDialogState,
) : DialogInterface.OnClickListener {
    /**
     * The dialog and button index are ignored, so any button using this listener runs the action.
     */
    override fun onClick(dialogInterface: DialogInterface?, i: Int) =
        fragment.viewModel.actionsManager.performChatAction(
            chatAction = dialogState.chatAction
        )
}
