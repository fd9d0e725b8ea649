/*
 * Draws the task-submission and oral-submission filter rows in a full-width column with a themed
 * divider between them. Each row is wired to a toggle action that reports the opposite of its
 * current flag.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks

@Composable
internal fun TimelineSubmissionsFilterContent(
    taskSubmissionsChecked: Boolean,
    callbacks: PortfolioTimelineFilterDialogCallbacks,
    oralSubmissionsChecked: Boolean
) = Column(
    modifier = Modifier.fillMaxWidth()
) {
    // remember is keyed on callbacks and taskSubmissionsChecked, so a new action is created
    // whenever the flag changes. For example, with the flag true, a click reports false for
    // EVENT_SUBMISSION.
    yearGroupRow(
        onClick = remember(callbacks, taskSubmissionsChecked) {
            TaskSubmissionsToggleAction(callbacks = callbacks, checked = taskSubmissionsChecked)
        },
        selected = taskSubmissionsChecked,
        title = stringResource(R.string.task_submissions),
        iconRes = R.drawable.ic_task_submissions
    )
    Divider(color = LocalThemeColors.current.divider)
    yearGroupRow(
        onClick = remember(callbacks, oralSubmissionsChecked) {
            // In the same way, clicking an unchecked oral row reports true for ORAL_SUBMISSION.
            OralSubmissionsToggleAction(callbacks = callbacks, checked = oralSubmissionsChecked)
        },
        selected = oralSubmissionsChecked,
        title = stringResource(R.string.oral_submissions),
        iconRes = R.drawable.ic_oral_submissions
    )
}
