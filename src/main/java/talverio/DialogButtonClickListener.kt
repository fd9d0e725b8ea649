/*
 * One click listener serves several dialogs and picks its action by kind, casting target to the
 * type that action needs: kind 0 dismisses the task dialog fragment, kind 1 closes the dialog and
 * finishes the login activity along with the activities below it in its task, and any other kind
 * launches the chat-enable action on the overview view model.
 */
package talverio

import android.content.DialogInterface
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment
import co.quarira.mobilemanagebac.login.ui.LoginActivity
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import overview.continuations.EnableChatClickAction

class DialogButtonClickListener(
    private val kind: Int,
    private val target: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // A target whose type does not match its kind throws ClassCastException on click.
        when (kind) {
            0 -> {
                (target as TaskTalveRioDialogFragment).dismiss()
            }
            1 -> {
                val activity = target as LoginActivity
                dialogInterface.dismiss()
                activity.finishAffinity()
            }
            else -> {
                val fragment = target as OverviewFragment
                val model = fragment.viewModel
                model.launchSafely {
                    EnableChatClickAction(model).invoke()
                }
            }
        }
    }
}
