/*
 * Asks zoomManager for the pairing status and, inside the doOnSuccess block, copies the paired
 * answer into state.zoomLinkGeneratedSuccessful.
 */
package app.evderel.viewmodel

import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelUiState
import co.quarira.mobilemanagebac.events.editing.evdeRel.viewModel.EditEvdeRelViewModel

suspend fun EditEvdeRelViewModel.checkZoomPairingAfterRedirection()
{
    val result = zoomManager.checkZoomPairing()

    result.doOnSuccess {
        // A null paired value takes the else branch, so the flag becomes false.
        if (it.paired == true)
        {
            state = state.copy(zoomLinkGeneratedSuccessful = true)
        }
        else
        {
            state = state.copy(zoomLinkGeneratedSuccessful = false)
        }
    }
}
