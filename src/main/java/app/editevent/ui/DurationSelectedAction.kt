/*
 * Dismisses the dialog and then sends a SetEventModeAction for the stored ZoomOption to the
 * fragment's view model through onLoadFailed, looking that view model up at click time.
 */
package app.editevent.ui

import app.editevent.SetEventModeAction
import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import zoom.ZoomOption

class DurationSelectedAction(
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
