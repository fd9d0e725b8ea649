/*
 * Passes the items of an AllaLioPageUiState to the fragment's item adapter; consume suspends, so
 * it needs a coroutine.
 */
package component

import co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageUiState

internal class ConsumeStateContinuation(
    private val fragment: AllaLioPageFragment,
    private val uiState: AllaLioPageUiState,
) {
    suspend fun consume() {
        with(fragment) {
            itemAdapter.submitData(uiState.items)
        }
    }
}
