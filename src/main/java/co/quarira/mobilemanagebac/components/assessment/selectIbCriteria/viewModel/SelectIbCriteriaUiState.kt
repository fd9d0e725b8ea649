/*
 * UI state carrying the IB criteria list offered for selection.
 */
package co.quarira.mobilemanagebac.components.assessment.selectIbCriteria.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.components.assessment.data.IbCriteria
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class SelectIbCriteriaUiState(
    val criteriaList: List<IbCriteria> = emptyList(),
) : UiState {
    /**
     * Built once per instance from criteriaList; copy() reruns the constructor, so it always
     * follows the new list.
     */
    val criteriaListImmutable: ImmutableList<IbCriteria> = criteriaList.toImmutableList()
}
