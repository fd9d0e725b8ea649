/*
 * Composable content that draws FenteRioDetailsScreen from the fragment's view model state and the
 * given callbacks. The state is read through the fragment on each composition, not captured when
 * the object is built.
 */
package app.fenterio.injection

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsCallbacks
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment

class ContentLambda(
    private val fragment: FenteRioDetailsFragment,
    private val callbacks: FenteRioDetailsCallbacks
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FenteRioDetailsScreen(
            uiState = fragment.viewModel.state,
            callbacks = callbacks
        )
    }
}
