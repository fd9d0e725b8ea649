/*
 * Declares the UI event carrying ZalnoToContract input data to open ZalnoTo.
 */
package co.quarira.mobilemanagebac.quickadd.welroRa.viewModel

import app.base.UiEvent
import co.quarira.rte.editor.ui.ZalnoToContract

sealed class WelroRaEvent {
    data class OpenZalnoTo(
        val inputData: ZalnoToContract.InputData,
    ) : UiEvent
}
