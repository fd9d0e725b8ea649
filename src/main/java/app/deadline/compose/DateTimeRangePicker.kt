package app.deadline.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.DateTimeRow
import components.FormSection
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.SectionSpacer2
import app.ui.components.ValidationError
import kotlin.Unit
import model.RangeBound
import app.deadline.compose.ToolbarComposables
import app.ui.theme.LocalApiProvider

/**
 * Required "due date and time" section with a start row and an end row, each reporting clicks with
 * its RangeBound.
 */
object DateTimeRangePicker {
    @Composable
    fun show(
        startTime: x40.g_2,
        endTime: x40.g_2,
        onStartsDateClick: (x40.g_2, RangeBound) -> Unit,
        onStartsTimeClick: (x40.g_2, RangeBound) -> Unit,
        onEndsDateClick: (x40.g_2, RangeBound) -> Unit,
        onEndsTimeClick: (x40.g_2, RangeBound) -> Unit,
        error: String,
        scrollState: ScrollState
    ) {
        // Order matters: spacer, required label, second spacer, then the form and its error below
        // it.
        SectionSpacer()
        val label = ToolbarComposables.getString(co.quarira.mobilemanagebac.R.string.due_date_and_time)
        RequiredFieldLabel.renderLabel(
            label = label,
            isRequired = true
        )
        SectionSpacer2()
        Column(modifier = Modifier) {
            FormSection {
                Column {
                    // Each row carries its own RangeBound, so callers can share one handler and
                    // tell start from end by the second argument.
                    DateTimeRow(
                        label = ToolbarComposables.getString(co.quarira.mobilemanagebac.R.string.starts),
                        dateTime = startTime,
                        onDateClick = onStartsDateClick,
                        onTimeClick = onStartsTimeClick,
                        rangeType = RangeBound.START
                    )
                    // One-pixel-style themed divider separating the start and end rows inside the
                    // form section.
                    Divider(
                        color = LocalApiProvider.current.divider,
                        thickness = 1.dp
                    )
                    DateTimeRow(
                        label = ToolbarComposables.getString(co.quarira.mobilemanagebac.R.string.ends),
                        dateTime = endTime,
                        onDateClick = onEndsDateClick,
                        onTimeClick = onEndsTimeClick,
                        rangeType = RangeBound.END
                    )
                }
            }
            // Sits outside the FormSection and is given the scroll state, so the error shows
            // beneath the rows.
            ValidationError(
                errorMessage = error,
                scrollState = scrollState
            )
        }
    }
}
