/*
 * Dialog click listener whose behaviour is chosen by kind. Kind 0 treats target as an
 * OverviewFragment and runs its view model's onDialogConfirmed inside launchSafely; any other kind
 * passes target, dialog and button index to RedactionApplicator.c.
 */
package overview.observers

import android.content.DialogInterface
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import com.pspdfkit.internal.ui.redaction.RedactionApplicator

internal class DialogClickListener(
    private val kind: Int,
    private val target: Any,
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val model = (target as OverviewFragment).viewModel
                model.launchSafely {
                    model.onDialogConfirmed()
                }
            }
            else -> RedactionApplicator.c(target as RedactionApplicator, dialog, which)
        }
    }
}
