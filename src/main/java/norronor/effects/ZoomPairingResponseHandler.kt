/*
 * Handles a pairing response by setting editMode to true and sending ZoomUrlEffect only when the
 * response URL is not null.
 */
package norronor.effects

import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingUrlResponse
import co.quarira.mobilemanagebac.events.editing.personal.viewModel.EditEventPersonalViewModel

class ZoomPairingResponseHandler (
    private val viewModel: EditEventPersonalViewModel
) {
    fun handle(response: ZoomPairingUrlResponse) {
        viewModel.editMode = true
        response.url?.let { viewModel.sendEvent(ZoomUrlEffect(it)) }
    }
}
