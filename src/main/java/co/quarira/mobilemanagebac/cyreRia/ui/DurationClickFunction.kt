/*
 * Handles a duration click by sending ShowDurationPicker with the current duration and the view
 * model's duration labels.
 */
package co.quarira.mobilemanagebac.cyreRia.ui

import co.quarira.mobilemanagebac.cyreRia.viewModel.CyreRiaViewModel
import co.quarira.mobilemanagebac.cyreRia.viewModel.ShowDurationPicker

class DurationClickFunction(
    private val viewModel: CyreRiaViewModel
) : Function0<Unit> {
    override fun invoke() {
        val state = viewModel.state
        val duration = state.duration
        viewModel.sendEvent(ShowDurationPicker(duration, viewModel.durationLabels))
    }
}
