/*
 * Handles a dialog button press according to an integer type code. Code 0 dismisses a criteria
 * descriptor fragment, and code 1 runs DisableChatLambda on the overview fragment's view model.
 * Any other code calls an optional boolean callback with true. The target must match its code,
 * since each branch casts it and a mismatch throws ClassCastException.
 */
package app.criteria

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.ui.CriteriaDescriptorDialogFragment
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import kotlinx.coroutines.launch
import overview.continuations.DisableChatLambda

/**
 * Shared dialog button listener; [type] selects what [target] is and how it is handled.
 */
internal class DialogClickListener(
    private val type: Int,
    private val target: Any?,
) : DialogInterface.OnClickListener {

    /**
     * The which argument is ignored, so every button given this listener acts the same for a given
     * type.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            // Closes the criteria descriptor dialog
            0 -> {
                val fragment = target as CriteriaDescriptorDialogFragment
                fragment.dismiss()
            }
            1 -> {
                val fragment = target as OverviewFragment
                val viewModel = fragment.viewModel
                with(viewModel) {
                    // The lambda runs in a coroutine on viewModelScope, so it is cancelled when
                    // that view model is cleared.
                    viewModelScope.launch { DisableChatLambda(viewModel).invoke() }
                }
            }
            else -> {
                // A null target is allowed here and makes the click do nothing.
                val lambda = target as Function1<Boolean, Unit>?
                if (lambda != null) {
                    lambda(true)
                }
            }
        }
    }
}
