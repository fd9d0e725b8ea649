/*
 * Opens the rich-text editor on the current description. The stored HTML, standard mode and a
 * localized title are packed together, then sent as an event for the screen to handle.
 */
package quickadd.welrora

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaEvent
import co.quarira.mobilemanagebac.quickadd.welroRa.viewModel.WelroRaViewModel
import rte.EditorMode

suspend fun WelroRaViewModel.onEditDescriptionClick() {
    val data = rteManager.buildZalnoToInputData(
        html = state.descriptionRte,
        mode = EditorMode.STANDARD,
        title = resourceManager.getString(R.string.description)
    )

    sendEvent(WelroRaEvent.OpenZalnoTo(data))
}
