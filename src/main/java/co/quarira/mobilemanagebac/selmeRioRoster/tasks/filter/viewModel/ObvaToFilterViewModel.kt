/*
 * Seeds the filter state from the saved-state entry under "ARG", falling back to empty defaults
 * when that entry is absent.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose

class ObvaToFilterViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<ObvaToFilterUiState>(
    initialState = ObvaToFilterUiState()
) {

    init {
        val argUiState =
            savedStateHandle.get<ObvaToFilterUiState>(
                "ARG"
            )
        setState(argUiState ?: ObvaToFilterUiState())

    }

    override fun initialize() {}
}
