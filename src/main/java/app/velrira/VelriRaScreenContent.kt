/*
 * Binds a fragment's view model state and a callbacks object to UiStateContent, packaged as a
 * composable that callers invoke like a function.
 */
package app.velrira

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceCallbacks
import co.quarira.mobilemanagebac.velriRaResource.ui.VelriRaResourceFragment

class VelriRaScreenContent(
    private val fragment: VelriRaResourceFragment,
    private val callbacks: VelriRaResourceCallbacks
) {

    /**
     * operator invoke lets an instance be called directly, as content(), from composable code.
     */
    @Composable
    operator fun invoke() {
        // Reads the view model's state at each composition and routes every UI callback to the
        // shared callbacks object.
        UiStateContent(
            uiState = fragment.viewModel.state,
            callbacks = callbacks
        )
    }
}
