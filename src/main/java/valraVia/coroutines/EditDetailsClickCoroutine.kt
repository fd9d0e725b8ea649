/*
 * Turns the details rich-text state into editor input in standard mode, titled with the details
 * string, and sends an event that opens that editor.
 */
package valraVia.coroutines

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaEvent
import co.quarira.mobilemanagebac.quickadd.valraVia.viewModel.ValraViaViewModel
import rte.EditorMode

suspend fun ValraViaViewModel.editDetailsClickCoroutine() {
    with(state.detailsRte) {
        val input = rteManager.buildZalnoToInputData(this, EditorMode.STANDARD, resourceManager.getString(R.string.details))
        sendEvent(ValraViaEvent.OpenZalnoTo(input))
    }
    }
