/*
 * Holds a shared composable lambda that draws a TaskChip at a given state and size, colored with
 * the current theme's task chip colors.
 */
package dorrerix

import androidx.compose.ui.unit.Dp
import taskchip.TaskChip
import taskchip.TaskChipState
import app.ui.theme.LocalThemeColors

object TaskChipLambdas {
    val taskChipLambda: @Composable (TaskChipState, Dp) -> Unit = { state, size ->
        TaskChip(
            taskChipState = state,
            size = size,
            chipColors = LocalThemeColors.current.taskChipColors,
        )
    }
}
