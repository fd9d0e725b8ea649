package co.quarira.mobilemanagebac.components.assessment.selectIbCriteria.viewModel

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import co.quarira.mobilemanagebac.components.assessment.data.IbCriteria

class SelectIbCriteriaViewModel(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SelectIbCriteriaUiState>(SelectIbCriteriaUiState()) {
    /**
     * Null when nothing was stored under this key; init falls back to an empty list.
     */
    private val ibCriteriaList = savedStateHandle.get<List<IbCriteria>>("KEY_IB_CRITERIA_LIST")


    init {
        updateState {
            copy(ibCriteriaList.orEmpty())
        }
    }

    /**
     * The roots themselves are never matched; only their descendants are searched for criteriaId.
     * Returns a new list and does not update uiState.
     */
    fun applySelectionToAll(criteriaId: Int, isSelected: Boolean): ArrayList<IbCriteria> {
        return uiState.criteriaList.map { criteria ->
            val updatedChildren = applySelectionRecursive(criteriaId, criteria.children.orEmpty(), isSelected)
            criteria.copy(children = updatedChildren)
        }.let { ArrayList(it) }
    }




    companion object {
        /**
         * Every item with targetId at any depth is updated, not just the first. Once a match is
         * found, its subtree is not searched further. Returns a fresh ArrayList on every level,
         * even when nothing matches.
         */
        fun applySelectionRecursive(targetId: Int, items: List<IbCriteria>, enable: Boolean): ArrayList<IbCriteria> {
            return items.map { criteria ->
                if (criteria.id == targetId) {
                    // The matching criterion takes the new value; its children are left as they are
                    criteria.copy(enabled = enable)
                } else {
                    // Otherwise, just propagate to children
                    criteria.copy(children = applySelectionRecursive(targetId, criteria.children.orEmpty(), enable))
                }
            }.let { ArrayList(it) }
        }
    }

    override fun onCleared() {}
}
