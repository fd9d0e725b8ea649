/*
 * Action that, when invoked, copies the view model's current state with criteriaEnabled set to the
 * value fixed at construction.
 */
package app.events.criteria

import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel

class SetClarificationAction(
    private val viewModel: CriteriaDescriptorViewModel,
    private val criteriaEnabled: Boolean
): () -> Unit  {
    override fun invoke() {
        val state = viewModel.state
        viewModel.state = state.copy(criteriaEnabled = criteriaEnabled)
    }
}
