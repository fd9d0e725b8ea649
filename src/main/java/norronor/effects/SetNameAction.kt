/*
 * Replaces the event name in the view model state.
 */
package norronor.effects

import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

internal class SetNameAction(
    private val viewModel: EditEventPersonalViewModel,
    private val value: String
) : () -> Unit {

    override fun invoke() {
        viewModel.state = viewModel.state.copy(
            name = value,
        )
    }
}
