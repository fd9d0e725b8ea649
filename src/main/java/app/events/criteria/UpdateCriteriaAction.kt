/*
 * Action that writes edited text into one descriptor of the view model's state and leaves the rest
 * of the list in place.
 */
package app.events.criteria

import kotlinx.collections.immutable.toImmutableList
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors
import co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel.CriteriaDescriptorViewModel
import utils.replaceItem

class UpdateCriteriaAction(
    private val viewModel: CriteriaDescriptorViewModel,
    private val descriptors: CriterionsDescriptors,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        val state = viewModel.state
        // The formativeDescriptor flag decides which text field receives the edit:
        // formativeDescriptor when true, descriptor otherwise.
        val newItem = if (state.formativeDescriptor) {
            descriptors.copy(formativeDescriptor = text)
        } else {
            descriptors.copy(descriptor = text)
        }

        // Only _descriptorList changes; every other field, wasChanged included, carries over from
        // the copied state.
        viewModel.state = state.copy(
            _descriptorList = replaceItem(
                oldItem = descriptors,
                newItem = newItem,
                list = state._descriptorList
            ).toImmutableList()
        )
    }
}
