/*
 * Loads the guidance description for the portfolio item type passed in saved state under
 * "ARG_TYPE", falling back to RESOURCES_FILE, and publishes it through the base view model's
 * state. The loading flag is raised before the fetch and cleared in the same state update that
 * stores the fetched description.
 */
package co.quarira.mobilemanagebac.quickadd.guidance.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.ui2.RteManager
import co.quarira.mobilemanagebac.quickadd.guidance.data.GuidanceManager
import kotlinx.coroutines.launch
import portfolio.itemType.PortfolioItemType

class GuidanceViewModel(
    val dataSource: GuidanceManager,
    rteManager: RteManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModelCompose<GuidanceUiState>(
    initialState = GuidanceUiState(
        type = savedStateHandle.get<PortfolioItemType>("ARG_TYPE") ?: PortfolioItemType.RESOURCES_FILE,
        rteHost = rteManager.shareHost,
        description = "",
        loading = false
    )
) {
    init {
        initialize()
    }

    override fun initialize() {
        // Raised synchronously so the UI shows progress before the coroutine runs; only the
        // launched block clears it.
        setState(state.copy(loading = true))
        scope.launch {
            // The type comes from state, fixed at construction from the saved-state argument.
            val t = state.type
            val d = dataSource.getGuidanceDescriptionFor(t)
            setState(
                state.copy(
                    description = d,
                    loading = false
                )
            )
        }
    }
}
