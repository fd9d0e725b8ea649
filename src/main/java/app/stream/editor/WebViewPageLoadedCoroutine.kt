package app.stream.editor

import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

/**
 * Rebuilds editUrl after every page load of the web view.
 */
suspend fun VelriRaResourceViewModel.onWebViewPageLoaded() {
    updateState(state.copy(editUrl = buildEditUrl()))
}
