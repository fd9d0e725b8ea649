/*
 * Function object with the same steps as DurationConfirmAction: it closes the dialog, then has the
 * fragment's view model show a SetZoomStatusAction for the picked ZoomOption.
 */
package events.editing.compose

import norronor.effects.SetZoomStatusAction
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment
import zoom.ZoomOption
import app.fragment.inject.ComposeDialogFragment

class DurationSelectAction(
    private val dialog: ComposeDialogFragment, private val fragment: EditEventPersonalFragment,
    private val duration: ZoomOption
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        val viewModel = fragment.viewModel
        viewModel.showDialog(SetZoomStatusAction(viewModel, duration))
    }
}
