/*
 * Renders QuickAddScreen from the fragment view model's current state and passes the callbacks
 * through unchanged.
 */
package co.quarira.mobilemanagebac.quickadd.ui

import androidx.compose.runtime.Composable

class QuickAddComposable(private val fragment: QuickAddFragment, private val callbacks: QuickAddCallbacks){

    @Composable
    operator fun invoke(){
        QuickAddScreen(
            uiState = fragment.viewModel.state,
            callbacks = callbacks
        )
    }

}
