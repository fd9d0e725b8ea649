package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel

/**
 * Replaces customEvdeRelLink with value and leaves every other field unchanged.
 */
internal class UpdateFieldAction(
    private val viewModel: EditEvdeRelViewModel,
    private val value: String
) : () -> Unit {
    override fun invoke() {
        viewModel.state = viewModel.state.run {
            copy(customEvdeRelLink = value)
        }
    }
}
