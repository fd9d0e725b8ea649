/*
 * Dialog button listener that launches a coroutine in the fragment's view model scope to confirm
 * deletion of the message carried by the event.
 */
package app.chat.ui

import android.content.DialogInterface
import app.base.UiEvent
import app.chat.viewmodel.deleteMessageConfirm
import app.chat.viewmodel.MessageItemAction
import co.quarira.mobilemanagebac.chat.chat.ui.ChatFragment
import kotlinx.coroutines.launch

class ReplyDialogClickListener(
    private val event: UiEvent,
    private val fragment: ChatFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val viewModel = fragment.viewModel
        // The event must be a MessageItemAction, or the cast throws when pressed; onClick returns
        // before deletion finishes.
        viewModel.scope.launch { viewModel.deleteMessageConfirm(
            message = (event as MessageItemAction).message
        ) }
    }
}
