package app.fenterio.injection

import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsCallbacks
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsFragment

/**
 * Screen content slot, reading state from the fragment's view model on each invocation.
 */
class ContentLambda(
    private val fragment: FenteRioDetailsFragment,
    private val callbacks: FenteRioDetailsCallbacks
) : Function2<Composer?, Int, Unit> {

    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The state is read at call time, not stored in this class, so each recomposition sees the
        // view model's current state.
        FenteRioDetailsScreen(
            state = fragment.viewModel.state,
            callbacks = callbacks
        )
    }
}
