package app.cyreria.ui

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import app.base.UiEvent
import app.chat.viewmodel.MessageItemAction
import app.ui.binding.CalendarHolderBinding
import co.quarira.mobilemanagebac.cyreRia.ui.CalendarDialog
import co.quarira.mobilemanagebac.portfolio.comments.ui.CommentsFragment
import com.pspdfkit.internal.permission.PermissionFragment
import kotlinx.coroutines.launch
import portfolio.comments.coroutines.deleteMessageConfirmCoroutine

/**
 * Dialog button listener shared by several screens, chosen by [kind]:
 *  0 → hands the calendar's selected date back as the "CalendarDialog" result under "RESULT_DATE";
 *  1 → launches the message coroutine for the event's message when the view model has a chat id;
 *  else → forwards to `PermissionFragment.f(context, permissionFragment, di, which)`.
 */
class DialogClickListener(
    private val kind: Int,
    private val owner: Any,
    private val target: Any,
) : DialogInterface.OnClickListener {
    /**
     * owner and target are cast without a check, so a kind that does not match its owner and
     * target types throws ClassCastException on click.
     */
    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val binding = owner as CalendarHolderBinding
                val dialog = target as CalendarDialog

                val datePicker = binding.calendarView
                // This date is handed on unchanged, so if nothing is selected the result holds
                // whatever selectedDate returns.
                val date = datePicker.selectedDate?.date

                val pair = Pair(
                    "RESULT_DATE",
                    date
                )

                val args = bundleOf(pair)

                // The result is keyed "CalendarDialog", and the listener for it has to use that
                // exact key.
                dialog.setFragmentResult("CalendarDialog", args)
            }

            1 -> {
                val fragment = owner as CommentsFragment
                val event = target as UiEvent
                val model = fragment.viewModel
                // This cast means kind 1 only works with a MessageItemAction event. Any other
                // UiEvent throws.
                val message = (event as MessageItemAction).message
                val chatId = model.resourceGid
                // When there is no chat id the click does nothing at all, and no coroutine is
                // started.
                if (chatId != null) {
                    model.scope.launch { model.deleteMessageConfirmCoroutine(chatId, message) }
                }
            }

            else -> PermissionFragment.f(owner as Context, target as PermissionFragment, di, which)
        }
    }
}
