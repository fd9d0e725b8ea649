/*
 * Builds the editor's UI state from the values passed to the dialog, and marks the state as
 * changed when asked to discard.
 */
package co.quarira.mobilemanagebac.events.editing.dialogCriteriaDescriptor.viewModel

import kotlinx.collections.immutable.toImmutableList
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.events.criteria.CriteriaDescriptorUiState
import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions

class CriteriaDescriptorViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<CriteriaDescriptorUiState>(CriteriaDescriptorUiState()) {

    init {
        // A missing flag is read as false.
        val isTaskSpecificClarification = savedStateHandle.get<Boolean>("KEY_TASK_SPECIFIC_CLARIFICATION") ?: false
        val isTaskSpecificClarificationNeeded = savedStateHandle.get<Boolean>("KEY_TASK_SPECIFIC_CLARIFICATION_NEEDED") ?: false
        val isFormativeDescriptor = savedStateHandle.get<Boolean>("KEY_FORMATIVE_DESCRIPTOR") ?: false
        // Without a KEY_CRITERIA entry, the state keeps its defaults.
        savedStateHandle.get<Criterions>("KEY_CRITERIA")?.let {
            setState(
                state.copy(
                    criterionId = it.criterionId,
                    _descriptorList = (it.descriptors?.filterNotNull() ?: emptyList()).toImmutableList(),
                    criteriaEnabled = it.enabled ?: false,
                    criteriaTitle = it.title.orEmpty(),
                    taskSpecificClarificationChecked = isTaskSpecificClarification,
                    taskSpecificClarificationNeeded = isTaskSpecificClarificationNeeded,
                    formativeDescriptor = isFormativeDescriptor,
                )
            )
        }
    }

    /**
     * Intentionally empty: all initial data comes from the saved-state values read in init.
     */
    override fun loadData() {}

    fun discard(onDiscard: () -> Unit) {
        // The state is updated before onDiscard runs, and the callback is invoked synchronously.
        setState(state.copy(wasChanged = true))
        onDiscard()
    }
}
