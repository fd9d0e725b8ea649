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
     * descriptor is the descriptor being edited and text its new text; every change produces one action,
     * with no batching.
     */
    override fun invoke(descriptor: CriterionsDescriptors, text: String) {
        viewModel.discard(UpdateCriteriaAction(viewModel, descriptor, text))
    }
}
