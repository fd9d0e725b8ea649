package app.criteria

import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel
import app.events.criteria.UpdateCriteriaAction

/**
 * Bound to the view model's onCriteriaDescriptorChanged; forwards the edited
 * descriptor text as an [UpdateCriteriaAction].
 */
internal class CriteriaDescriptorChangeHandler(
    private val viewModel: CriteriaDescriptorViewModel,
) : Function2<CriterionsDescriptors, String, Unit> {

    /**
     * p1 is the descriptor being edited and p2 its new text; every change produces one action,
     * with no batching.
     */
    override fun invoke(p1: CriterionsDescriptors, p2: String) {
        viewModel.discard(UpdateCriteriaAction(viewModel, p1, p2))
    }
}
