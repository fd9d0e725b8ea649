/*
 * Composable entry point that draws the screen from the fragment's view model state, wired to the
 * supplied callbacks.
 */
package co.quarira.mobilemanagebac.quickadd.valraVia.ui

import androidx.compose.runtime.Composable
import valravia.ValraViaScreen

class ValraViaContent(
    fragment: ValraViaFragment,
    callbacks: ValraViaCallbacks,
) {

    private val fragment: ValraViaFragment
    private val callbacks: ValraViaCallbacks

    init {
        this.fragment = fragment
        this.callbacks = callbacks
    }

    @Composable
    operator fun invoke() {
        // The view model is read through the fragment on each call, not captured at construction.
        ValraViaScreen(fragment.viewModel.uiState, callbacks)
    }

}
