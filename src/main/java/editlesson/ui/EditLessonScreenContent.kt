/*
 * Composable function object that reads fragment.viewModel.state each time it is invoked and
 * renders EditLessonScreen with that state and the given callbacks.
 */
package editlesson.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioCallbacks
import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioFragment

internal class EditLessonScreenContent(
        private val fragment: EditFenteRioFragment,
        private val callbacks: EditFenteRioCallbacks
) : @Composable () -> Unit {

        @Composable
        override fun invoke() {
                EditLessonScreen(fragment.viewModel.state, callbacks)
        }

}
