/*
 * Lays out a required date-time range section in Compose: a spacer, a required-field label, a
 * separator, then a card holding a start row and an end row split by a 1.dp divider, with a
 * validation message underneath. The object keeps no state, so every value and handler comes from
 * the caller on each recomposition. The rows show whatever startTime and endTime are passed in, so
 * new values appear only when the caller supplies them.
 */
package app.deadline.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.DateTimeRow
import app.ui.components.Card
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.PaddedSectionSeparator
import app.ui.components.ValidationError
import kotlin.Unit
import androidx.compose.ui.res.stringResource
import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary
import app.deadline.compose.ToolbarComposables
import app.ui.theme.LocalThemeColors

/**
 * Required "due date and time" section with a start row and an end row, each reporting clicks with
 * its SessionBoundary.
 */
object DateTimeRangePicker {
    /**
     * Draws the section from the given times. The four click handlers reach the rows unchanged,
     * and error and scrollState are only forwarded to ValidationError.
     */
    @Composable
    fun show(
        startTime: LocalDateTime,
        endTime: LocalDateTime,
        onStartsDateClick: (LocalDateTime, SessionBoundary?) -> Unit,
        onStartsTimeClick: (LocalDateTime, SessionBoundary?) -> Unit,
        onEndsDateClick: (LocalDateTime, SessionBoundary?) -> Unit,
        onEndsTimeClick: (LocalDateTime, SessionBoundary?) -> Unit,
        error: String,
        scrollState: ScrollState
    ) {
        SectionSpacer()
        // The label is read through stringResource on each composition, so it follows the current
        // configuration.
        val label = stringResource(co.quarira.mobilemanagebac.R.string.due_date_and_time)
        RequiredFieldLabel(
            text = label,
            isRequired = true
        )
        PaddedSectionSeparator()
        // This inner Column stacks the card and the error message, keeping the error directly
        // below the card.
        Column(modifier = Modifier) {
            Card {
                Column {
                    // Each row carries its own SessionBoundary, so callers can share one handler and
                    // tell start from end by the second argument.
                    DateTimeRow(
                        title = stringResource(co.quarira.mobilemanagebac.R.string.starts),
                        dateTime = startTime,
                        onDateClick = onStartsDateClick,
                        onTimeClick = onStartsTimeClick,
                        sessionBoundary = SessionBoundary.START
                    )
                    // The divider takes its colour from whatever LocalThemeColors provides at this
                    // point in the tree.
                    Divider(
                        color = LocalThemeColors.current.divider,
                        thickness = 1.dp
                    )
                    DateTimeRow(
                        title = stringResource(co.quarira.mobilemanagebac.R.string.ends),
                        dateTime = endTime,
                        onDateClick = onEndsDateClick,
                        onTimeClick = onEndsTimeClick,
                        sessionBoundary = SessionBoundary.END
                    )
                }
            }
            // Both values are passed as they are; nothing here checks whether the message is
            // empty.
            ValidationError(
                text = error,
                offset = scrollState
            )
        }
    }
}
