/*
 * Sends a ResetStateUpdate, built from the fragment's current view model, to that view model's
 * onLoadFailed; no dialog is closed here.
 */
package app.editevent.ui

import app.editevent.ResetStateUpdate
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment

class ResetEventAction(
    private val fragment: EditEventFragment
) : Function0<Unit> {
    override fun invoke() {
        val fragment = fragment
        val viewModel = fragment.viewModel
        viewModel.onLoadFailed(ResetStateUpdate(viewModel))
    }
}
