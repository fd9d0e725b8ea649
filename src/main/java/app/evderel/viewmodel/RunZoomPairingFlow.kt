/*
 * Fetches a pairing URL through the view model's Zoom manager. On success it marks the view model
 * loaded and emits the URL as a text event.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import timber.log.Timber
import zoom.ZoomPairingUrlFetcher

suspend fun EditEvdeRelViewModel.runZoomPairingFlow() {
    val viewModel = this
    val result = executeRequest { ZoomPairingUrlFetcher(viewModel.zoomManager)() }
    result.doOnSuccess {
        viewModel.isLoaded = true
        // A null URL still leaves isLoaded true, but no event is sent.
        it.url?.let { url -> viewModel.sendEvent(TextEvent(url)) }
    }.doOnError { Timber.d("Pairing URL $it") }
}
