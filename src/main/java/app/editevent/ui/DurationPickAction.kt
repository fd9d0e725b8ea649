/*
 * Closes the dialog, then passes a SetEventModeAction carrying the fragment's view model and the
 * chosen ZoomOption to that view model's onLoadFailed. The view model is read when the action
 * runs.
 */
package app.editevent.ui

import app.editevent.SetEventModeAction
import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import zoom.ZoomOption

class DurationPickAction(
    private val dialog: ComposeDialogFragment,
    private val fragment: EditEventFragment,
    private val duration: ZoomOption
) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
        val fragment = fragment
        val viewModel = fragment.viewModel
        viewModel.onLoadFailed(SetEventModeAction(viewModel, duration))
    }
}
