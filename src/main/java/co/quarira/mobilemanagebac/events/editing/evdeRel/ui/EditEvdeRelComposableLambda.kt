/*
 * Wraps the fragment and callbacks as a composable lambda that renders EditEvdeRelContent.
 */
package co.quarira.mobilemanagebac.events.editing.evdeRel.ui

import androidx.compose.runtime.Composable
import app.lesson.location.EditEvdeRelContent

internal class EditEvdeRelComposableLambda(
    private val editEvdeRelFragment: EditEvdeRelFragment,
    private val callbacks: EditEvdeRelCallbacks,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The fragment's viewModel is read on each invocation, not captured when this object is
        // built.
        EditEvdeRelContent(
            editEvdeRelFragment.viewModel.isEditMode,
            editEvdeRelFragment.viewModel.uiState,
            callbacks,
        )
    }
}
