/*
 * Immutable state holder for a criterion descriptor editor; actions such as UpdateCriteriaAction
 * replace it with modified copies instead of mutating it.
 */
package app.events.criteria

import kotlinx.collections.immutable.persistentListOf
import app.base.UiState
import co.quarira.mobilemanagebac.eventScreen.data.dto.CriterionsDescriptors
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field has a default, so an empty instance has no criterion ID, an empty title and no
 * descriptors.
 */
data class CriteriaDescriptorUiState(
    val wasChanged: Boolean = false,
    val criterionId: Int? = null,
    val taskSpecificClarificationChecked: Boolean = false,
    val taskSpecificClarificationNeeded: Boolean = false,
    val formativeDescriptor: Boolean = false,
    val criteriaEnabled: Boolean = false,
    val criteriaTitle: String = "",
    val _descriptorList: ImmutableList<CriterionsDescriptors> = persistentListOf()
): UiState {
    /** The criterion's level descriptors, in the order the server lists them. */
    val descriptorList: ImmutableList<CriterionsDescriptors>
        get() = _descriptorList
}
