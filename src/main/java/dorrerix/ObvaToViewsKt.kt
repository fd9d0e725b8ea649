/*
 * Builds a Compose screen for a task roster. ObvaToContent wraps a filter row and a
 * pull-to-refresh area holding ObvaToScreenContent in the app theme. While global loading is on,
 * it lays a full-screen progress bar over them. The filter row shows the current filter's title
 * and an arrow icon, and sends taps to the task-mode callback. TaskItemContent picks, per item,
 * between a small button for its first action and an assessment status, and AddTaskButton wraps
 * ActionButton with a fixed label and icon.
 */
package dorrerix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.AssessmentStatus
import app.ui.components.ItemSize
import androidx.compose.material.Divider
import app.ui.theme.LocalTypography
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.ui.ObvaToCallbacks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import obvato.TaskFilter
import zensanor.TasksRosterUiState

/**
 * The pullRefresh flag is passed on as isHeadTeacher to ObvaToScreenContent and has no effect on
 * the refresh indicator itself.
 */
@Composable
fun ObvaToContent(
    uiState: TasksRosterUiState,
    callbacks: ObvaToCallbacks,
    pullRefresh: Boolean,
    ) {
    FariaTheme {
        // A Box draws its children in declaration order, so the loading overlay declared after the
        // Column is drawn on top of it.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .background(color = MaterialTheme.colors.background),
            ) {
                Divider()
                // The arrow follows uiState.iconDown: true gives the down vector, false the up
                // vector.
                ObvaToActionRow(
                    filter = uiState.taskMode,
                    icon = painterResource(if (uiState.iconDown) R.drawable.vector_down else R.drawable.vector_up),
                    onClick = callbacks.onTaskModeClick
                )
                // isRefreshing is always false here, so no loading state holds the indicator open;
                // a pull only forwards to callbacks.onRefresh.
                SwipeRefresh(
                    state = rememberSwipeRefreshState(isRefreshing = false),
                    onRefresh = callbacks.onRefresh,
                    modifier = Modifier.fillMaxSize(),
                    indicator = { state, trigger ->
                        SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
                    }
                ) {
                    ObvaToScreenContent(
                        state = uiState,
                        callbacks = callbacks,
                        isHeadTeacher = pullRefresh
                    )
                }
            }
            // When globalLoading is true, the overlay fills the Box with the surface colour,
            // hiding the header and content underneath, with a progress bar centred in it.
            if (uiState.globalLoading){
                Box (
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = MaterialTheme.colors.surface),
                    contentAlignment = Alignment.Center
                ) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .background(color = MaterialTheme.colors.surface)
                            .padding(8.dp),
                        color = MaterialTheme.colors.primary
                    )
                }
            }
        }
    }
}

@Composable
fun AddTaskButton(
    onClick: () -> Unit,
) {
    ActionButton(
        text = stringResource(id = R.string.add_new_task),
        onClick = onClick,
        leadingIcon = painterResource(R.drawable.vector_edit)
    )
}

@Composable
fun ObvaToActionRow(
    filter: TaskFilter,
    icon: Painter,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here: the horizontal padding sits outside the clickable area,
        // while the vertical padding after clickable enlarges the touch target inside it.
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                .clickable(onClick = onClick)
                .padding(vertical = 8.dp)
        ) {
            Text(
                text = stringResource(id = filter.titleRes),
                modifier = Modifier.padding(end = 12.dp),
                color = LocalThemeColors.current.textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.largeMedium
            )
            // The tint uses the same theme colour as the title, so the arrow always matches the
            // text.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(LocalThemeColors.current.textColor)
            )
        }
    }
}

/**
 * Draws at most one control. If the first action exists, it shows a small button; otherwise, if
 * grades.assessed is non-null, it shows an assessment status. If neither holds, nothing is drawn.
 */
@Composable
fun TaskItemContent(
    item: TaskItem,
    callback: (TaskItem, Int) -> Unit,
    index: Int
) {
    // The first element is checked separately because the list's entries are nullable. A null or
    // empty list, or a null first entry, falls through to the grades branch.
    if (!item.actions.isNullOrEmpty() && item.actions[0] != null) {
        val action = item.actions[0]
        // The callback receives the index passed into this composable, not a position in actions;
        // a null title shows an empty label.
        ActionButton(
            text = action?.title ?: "",
            onClick = { callback(item, index) },
            dimensions = ItemSize.Small
        )
    }
    else item.grades?.assessed?.let {
        AssessmentStatus(isAssessed = it)
    }
}
