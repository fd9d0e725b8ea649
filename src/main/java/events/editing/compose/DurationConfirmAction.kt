/*
 * Function object that closes the given dialog and then asks the fragment's view model to show a
 * SetZoomStatusAction built from the chosen ZoomOption.
 */
package events.editing.compose

import norronor.effects.SetZoomStatusAction
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment
import zoom.ZoomOption
import app.fragment.inject.ComposeDialogFragment

class DurationConfirmAction(
    private val dialog: ComposeDialogFragment, private val fragment: EditEventPersonalFragment,
    private val duration: ZoomOption
) : () -> Unit {
    override fun invoke() {
        // Dismissing first means the old dialog is gone before the view model shows the next one.
        dialog.dismiss()
        val viewModel = fragment.viewModel
        viewModel.showDialog(SetZoomStatusAction(viewModel, duration))
    }
}
