/*
 * Renders a form section for choosing when a session starts and how long it lasts: a required
 * label, then a card with an all-day checkbox, a date picker row and a tappable duration row, then
 * a validation message. The composable keeps no state of its own. Every value arrives as a
 * parameter and every tap goes back through a callback, so the caller must update allDay, dateTime
 * or duration and recompose for the screen to change. The allDay flag decides which picker row is
 * shown.
 */
package app.deadline.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.Checkbox
import app.ui.components.DateField
import app.ui.components.DateTimeRow
import app.ui.components.RequiredFieldLabel
import app.ui.components.Card
import app.ui.components.SectionHeaderSpacer
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import co.quarira.mobilemanagebac.R
import org.threeten.bp.LocalDateTime
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import zoom.SessionBoundary
import zoom.ZoomOption

/**
 * Receives the session values and callbacks, and hands error and scrollState to ValidationError
 * under the card.
 */
@Composable
fun DateTimeDurationFields(
    headerText: String,
    dateTime: LocalDateTime,
    allDay: Boolean,
    duration: ZoomOption,
    error: String,
    onAllDayClick: (Boolean) -> Unit,
    onDateClick: (LocalDateTime, SessionBoundary) -> Unit,
    onTimeClick: (LocalDateTime, SessionBoundary) -> Unit,
    onDurationClick: () -> Unit,
    scrollState: ScrollState
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionSpacer()
        RequiredFieldLabel(
            text = headerText
        )
        SectionHeaderSpacer()
        Card {
            Column(
                modifier = Modifier
            ) {
                //All day
                Row(
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                        .heightIn(min = 40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label all width left after the checkbox, which keeps
                    // the checkbox at the row's end. A long label is cut to one line with an
                    // ellipsis rather than pushing the checkbox off.
                    Text(
                        text = stringResource(R.string.all_day),
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        color = AppTheme.colors.labelText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The new checked value goes straight to onAllDayClick. The checkbox only
                    // changes, and the date row only switches between its two forms, once the
                    // caller passes back a different allDay.
                    Checkbox(
                        checked = allDay,
                        onCheckedChange = onAllDayClick
                    )
                }
                Divider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = AppTheme.colors.divider,
                    thickness = 1.dp
                )

                //Date & time
                if(allDay) {
                    // In all-day mode there is no time to pick. The lambda drops whatever boundary
                    // the field reports and always sends START, so a tap yields onDateClick(date,
                    // SessionBoundary.START).
                    DateField(
                        title = stringResource(R.string.date),
                        dateTime = dateTime,
                        onDateClick = { date, _ -> onDateClick(date, SessionBoundary.START) }
                    )
                } else {
                    // The row is told it edits the START boundary. Both callbacks replace a null
                    // boundary with START, so onDateClick and onTimeClick never get null: a tap
                    // that reports (date, null) reaches the caller as (date, START).
                    DateTimeRow(
                        title = stringResource(R.string.date),
                        dateTime = dateTime,
                        onDateClick = { date, boundary -> onDateClick(date, boundary ?: SessionBoundary.START) },
                        onTimeClick = { date, boundary -> onTimeClick(date, boundary ?: SessionBoundary.START) },
                        sessionBoundary = SessionBoundary.START
                    )
                }
                // Same 16dp start inset as the divider above, so both separators line up under the
                // row content.
                Divider(
                    modifier = Modifier.padding(start = 16.dp),
                    color = AppTheme.colors.divider,
                    thickness = 1.dp
                )

                //Duration
                Row(
                    modifier = Modifier
                        .clickable { onDurationClick() }
                        .padding(
                            end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                            top = dimensionResource(R.dimen.form_vertical_margin),
                            bottom = dimensionResource(R.dimen.form_vertical_margin)
                        )
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As in the all-day row, weight(1f) pushes the duration chip to the trailing
                    // edge and keeps the label on one truncated line.
                    Text(
                        text = stringResource(R.string.duration),
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                            .weight(1f),
                        color = AppTheme.colors.labelText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.labelStyle
                    )

                    // Modifier order shapes the chip. The first 8dp padding comes before the
                    // background, so it is a gap outside the chip. The horizontal padding after
                    // the background sits inside the coloured area around the text.
                    // RoundedCornerShape(5) rounds corners by a percent of the chip's size.
                    Text(
                        text = duration.value,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .background(AppTheme.colors.chipBackground, RoundedCornerShape(5))
                            .wrapContentHeight(Alignment.CenterVertically)
                            .padding(horizontal = 8.dp),
                        color = AppTheme.colors.chipText,
                        style = AppTheme.typography.smallRegular
                    )
                }
            }
        }

        // Sits outside the card, under the whole section, and gets the screen's scroll state as
        // its offset.
        ValidationError(
            text = error,
            offset = scrollState
        )
    }
}
