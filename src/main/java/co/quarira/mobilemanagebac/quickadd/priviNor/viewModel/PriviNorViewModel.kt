package co.quarira.mobilemanagebac.quickadd.priviNor.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.login.data.executeRequest
import kotlinx.coroutines.launch
import scanning.ScanningDestinationRepository
import scanning.ShareTargetsAction

class PriviNorViewModel(
    private val repository: ScanningDestinationRepository,
    val savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<PriviNorUiState>(PriviNorUiState()) {
    /**
     * Loading starts as soon as the view model is created.
     */
    init {
        loadData()
    }

    override fun loadData() {
        viewModelScope.launch {
            setState(state.copy(loading = true))

            executeRequest(
                action = ShareTargetsAction(repository, null)
            ).doOnSuccess {
                // A null list becomes empty and null entries are dropped, so the UI never sees
                // nulls.
                val items = it.items?.filterNotNull().orEmpty()
                setState(
                    state.copy(
                        items = items
                    )
                )
            }

            // Runs after the request returns whether or not it succeeded, so the spinner is always
            // cleared.
            setState(state.copy(loading = false))
        }
    }
}
