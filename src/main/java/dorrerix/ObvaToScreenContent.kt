package dorrerix

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.ui.ObvaToCallbacks
import kotlinx.collections.immutable.toPersistentList
import components.ClickableCard
import app.ui.components.DateTimeDisplay
import app.ui.components.LabelledItemRow
import components.LazyColumnPagingFaria
import obvato.TaskFilter
import zensanor.TasksRosterUiState

@Composable
internal fun ObvaToScreenContent(
    state: TasksRosterUiState,
    callbacks: ObvaToCallbacks,
    isHeadTeacher: Boolean,
) {
    LazyColumnPagingFaria(
        snapshotList = state.taskList,
        onScrollList = callbacks.onScrollList,
        isUpdating = state.isUpdating,
        isEmpty = !state.isUpdating && state.taskItems.isEmpty(),
        icon = painterResource(R.drawable.vector_empty_tasks),
        emptyTitleText = R.string.nothing_planned.stringResource(),
        emptySubtitleText = state.taskMode.let {
            // Any filter other than UPCOMING gets the completed-tasks subtitle.
            if (it == TaskFilter.UPCOMING) R.string.there_are_no_upcoming_tasks.stringResource()
            else R.string.there_are_no_completed_tasks.stringResource()
        },
        emptyActionButton = {
            if (isHeadTeacher) {
                ObvaToActionButton(
                    onClick = callbacks.onAddNewTaskClick,
                )
            }
        },
        itemContent = { taskItem, index ->
            ClickableCard(onClick = { callbacks.onItemClick.invoke(taskItem, index) }) {
                LabelledItemRow(
                    item = taskItem,
                    onClick = { callbacks.onItemClick(taskItem, index) },
                    topKeyValuePairs = {
                        taskItem.deadlineDateTimeHolder?.let { DateTimeDisplay(holder = it) }
                    },
                    bottomKeyValuePairs = {
                        TaskItemMoreButton(taskItem, callbacks.onMoreClick, index)
                    },
                    primaryLabel = taskItem.primaryLabel ?: "",
                    secondaryLabel = taskItem.deadlineDateTimeHolder?.dayOfWeekAndTime,
                    secondaryIcon = painterResource(R.drawable.vector_clock_line),
                    labelItems = taskItem.labelItems?.let { it.toPersistentList() },
                )
            }
        },
    )
}
