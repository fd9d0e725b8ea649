/*
 * Sends a ShowData event that opens the current note body in standard editor mode, titled with the
 * body string resource.
 */
package app.stream.editor

import app.route.ShowData
import rte.EditorMode
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.velriRaResource.viewModel.VelriRaResourceViewModel

suspend fun VelriRaResourceViewModel.onEditBodyClick() {
    sendEvent(ShowData(rteManager.buildZalnoToInputData(state.noteBody, EditorMode.STANDARD, resourceManager.getString(R.string.body))))
}
