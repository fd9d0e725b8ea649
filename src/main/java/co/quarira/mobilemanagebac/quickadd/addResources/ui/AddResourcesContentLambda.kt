/*
 * Wraps the fragment as a composable function object that renders AddResourcesContent from the
 * view model's UI state with a fixed set of callbacks.
 */
package co.quarira.mobilemanagebac.quickadd.addResources.ui

import addresources.ui.compose.AddResourcesContent
import androidx.compose.runtime.Composable

internal class AddResourcesContentLambda(
    private val fragment: AddResourcesFragment,
    private val callbacks: AddResourcesCallbacks
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The state is read on each invocation rather than captured at construction, so every
        // composition uses the view model's current value.
        val uiState = fragment.viewModel.uiState
        AddResourcesContent(
            uiState = uiState,
            callbacks = callbacks
        )
    }
}
