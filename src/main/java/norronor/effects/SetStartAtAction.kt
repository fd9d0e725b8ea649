/*
 * Replaces the start time string in the view model state.
 */
package norronor.effects

import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class SetStartAtAction(
    private val viewModel: EditEventPersonalViewModel,
    private val value: String
) : () -> Unit {

    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            startAt = value,
        )
    }
}
