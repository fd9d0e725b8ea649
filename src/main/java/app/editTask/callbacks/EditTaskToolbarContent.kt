/*
 * Supplies the edit-task toolbar's single confirm icon button, which is wired to callbacks.onAdd
 * and reads the loading flag from the screen's UI state.
 */
package app.editTask.callbacks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskCallbacks
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskUiState
import app.ui.theme.LocalThemeColors

@Composable
internal fun RowScope.EditTaskToolbarContent(
    callbacks: EditTaskCallbacks,
    uiState: EditTaskUiState,
    isSave: Boolean,
) {
    // The button is disabled while uiState.loading is true, so onAdd can't fire again while an
    // operation is still running.
    IconButton(
        onClick = callbacks.onAdd,
        enabled = !uiState.loading,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.vector_check),
            contentDescription = stringResource(id = if (isSave) R.string.save else R.string.add),
            tint = LocalThemeColors.current.toolbarIcon,
        )
    }
}
