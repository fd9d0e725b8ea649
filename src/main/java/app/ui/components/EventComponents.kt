/*
 * Draws an event summary card: a top row with an optional date/time display and a status area on
 * the right, then the event name clamped to two lines, optional label tags, and an optional
 * duration line that can also show a submission count. EventStatusRow is a RowScope extension so
 * it can take weight inside the card's top row, and it chooses between an action button and an
 * assessment indicator. The enabled flag controls both the card click and the action button. The
 * card only gets a click handler when isClickable is true.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.events.model.AssessmentStatus
import app.ui.theme.appColors
import app.ui.theme.appTypography
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Event

@Composable
fun RowScope.EventStatusRow (
    event: Event,
    enabled: Boolean = true,
    onActionButtonClick: (Event) -> Unit
) {
    // Weight 1 with fill makes the box take all the width left by the date display, so end-aligned
    // children sit at the card's right edge.
    Box(
        modifier = Modifier.weight(weight = 1f, fill = true)
            .align(alignment = Alignment.CenterVertically)
    ) {
        // An action takes precedence over assessment state. If both are null, the box draws
        // nothing but still takes up the remaining width.
        when {
            event.action != null -> {
                ActionButton(
                    text = stringResource(event.action.labelRes),
                    onClick = { onActionButtonClick(event) },
                    modifier = Modifier.align(Alignment.CenterEnd),
                    dimensions = ItemSize.Small,
                    disabled = !enabled
                )
            }
            event.assessedState != null -> {
                AssessmentStatus(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    isAssessed = event.assessedState == AssessmentStatus.ASSESSED
                )
            }
        }
    }
}

/**
 * The submissions count is shown only when it is above zero and the event also has a duration,
 * because that block sits inside the duration row.
 */
@Composable
fun EventDetailsCard(
    modifier: Modifier = Modifier,
    event: Event,
    enabled: Boolean = true,
    submissions: Int = 0,
    isClickable: Boolean = true,
    onEventClick: () -> Unit,
    onActionButtonClick: (Event) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isClickable) Modifier.clickable(
                    enabled = enabled,
                    onClick = { onEventClick() }
                ) else Modifier
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Without a date holder the status area is the only child and spans the whole row.
            event.dateTimeToDisplayHolder?.let { dateHolder ->
                DateTimeDisplay(
                    dateTimeHolder = dateHolder,
                )
            }

            EventStatusRow(
                event = event,
                enabled = enabled,
                onActionButtonClick = onActionButtonClick
            )
        }

        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = event.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = appTypography.title
        )

        Spacer(modifier = Modifier.size(8.dp))

        // An empty label list is treated like null, so neither the tag list nor its trailing
        // spacer appears.
        event.labelListImmutable?.takeIf {
            it.isNotEmpty()
        }?.let { labelList ->
            labelTagList(
                tagList = labelList
            )
            // This spacer sits inside the let, so the gap below the tags exists only when tags are
            // drawn.
            Spacer(modifier = Modifier.size(8.dp))
        }

        // A null duration hides the whole row, including the submission count.
        if (event.duration != null) {
            // The color is read once, so both icons and both texts share the same onSurface tint.
            val color = appColors().onSurface
            Row {
                Icon(
                    painter = painterResource(id = R.drawable.vector_clock_line),
                    contentDescription = stringResource(R.string.time),
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically),
                    tint = color
                )

                Spacer(modifier = Modifier.size(4.dp))

                Text(
                    text = event.duration,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = appTypography.caption
                )

                // A count of zero or less hides the divider, icon and text. For example, 3 shows
                // the divider followed by the formatted count.
                if (submissions > 0) {

                    // The same dimension resource is used on both sides, so the 1dp divider sits
                    // centered between the duration and the submissions.
                    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_horizontal_side_by_side)))
                    Divider(
                        modifier = Modifier
                            .height(18.dp)
                            .width(1.dp)
                            .align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.padding_horizontal_side_by_side)))

                    Icon(
                        painter = painterResource(id = R.drawable.vector_submissions),
                        contentDescription = stringResource(R.string.submissions),
                        modifier = Modifier.size(18.dp),
                        tint = color
                    )

                    Spacer(modifier = Modifier.size(4.dp))

                    Text(
                        text = stringResource(R.string.coursework_submitted_d, submissions),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = appTypography.caption
                    )
                }
            }
        }
    }
}
