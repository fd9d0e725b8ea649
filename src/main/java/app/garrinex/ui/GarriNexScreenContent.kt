/*
 * Binds the directory screen to its fragment. On each composition, Content reads the UI state from
 * the fragment's view model and hands it, with the callbacks, to GarriNexDirectoryContent.
 */
package app.garrinex.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryCallbacks
import co.quarira.mobilemanagebac.garriNexDirectory.ui.GarriNexDirectoryFragment

class GarriNexScreenContent(
    private val fragment: GarriNexDirectoryFragment,
    private val callbacks: GarriNexDirectoryCallbacks,
) {
    @Composable
    fun Content() {
        GarriNexDirectoryContent(
            fragment.viewModel.uiState,
            callbacks
        )
    }
}
