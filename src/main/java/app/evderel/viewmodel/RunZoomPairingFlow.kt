package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel

/**
 * Only success marks the model loaded; failure is logged and leaves isLoaded unchanged.
 */
suspend fun runZoomPairingFlow(viewModel: EditEvdeRelViewModel) {
    val result = viewModel.zoomManager.checkZoomPairing()
    result.doOnSuccess {
        viewModel.isLoaded = true
        // A success without a url sends no event.
        it.url?.let { url -> viewModel.sendEvent(TextEvent(url)) }
    }.doOnError { h50.a.d("Pairing URL $it") }
}
