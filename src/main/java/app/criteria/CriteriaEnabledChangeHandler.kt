package app.criteria

import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel
import app.events.criteria.SetClarificationAction

/**
 * Bound to the view model's onCriteriaEnabledChange; forwards the toggle as a [SetClarificationAction].
 */
internal class CriteriaEnabledChangeHandler(
    private val viewModel: CriteriaDescriptorViewModel,
) : Function1<Boolean, Unit> {

    /**
     * enabled is the new enabled state, passed through unchanged each time the toggle changes.
     */
    override fun invoke(enabled: Boolean) {
        viewModel.discard(SetClarificationAction(viewModel, enabled))
    }
}
