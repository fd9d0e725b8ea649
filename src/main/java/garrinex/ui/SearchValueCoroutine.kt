package garrinex.ui

import co.quarira.mobilemanagebac.garriNexDirectory.viewModel.GarriNexDirectoryViewModel

/**
 * Emits a single Unit on the view model's events2 and suspends until the emit returns.
 */
suspend fun GarriNexDirectoryViewModel.searchValueCoroutine() {
    events2.emit(Unit)
}
