/*
 * Composable entry point that renders the given task fragment's dialog content inside AppTheme, so
 * that content picks up the app's styling.
 */
package talverio

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.events.editing.dialogTaskTalveRio.ui.TaskTalveRioDialogFragment

class DialogComposeLambda(
    private val fragment: TaskTalveRioDialogFragment,
) {
    @Composable
    operator fun invoke() {
        AppTheme {
            TaskTalveRioDialogContent(fragment)
        }
    }
}
