package app.stream.editor

import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

/**
 * Rebuilds the OSC edit URL after every page load of the web view.
 */
suspend fun VelriRaResourceViewModel.onWebViewPageLoaded() {
    updateState(state.copy(oscUrl = buildEditUrl()))
}
