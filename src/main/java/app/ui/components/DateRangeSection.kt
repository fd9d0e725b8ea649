/*
 * Renders a card for choosing a start and end date: a calendar icon, a one-line title and a
 * checkbox that switches the section on or off, plus two date rows shown only while enabled. Each
 * row's callbacks are wrapped so the caller gets the picked date tagged with SessionBoundary.START
 * or SessionBoundary.END, and the row's own second argument is dropped. useDateTimeRow picks
 * DateTimeRow, which also passes on changes, or DateField, which passes on clicks only. An
 * optional label with a required marker sits above the card and a validation error below it.
 */
package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import org.threeten.bp.LocalDateTime
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import androidx.compose.foundation.ScrollState
import zoom.SessionBoundary

/**
 * The result is a Column, so spacer, label, card and error stack top to bottom; startsLabel and
 * endsLabel default to string resources read during composition.
 */
@Composable
fun showDateRange(
    enabled: Boolean,
    label: String?,
    title: String,
    startTime: LocalDateTime,
    endTime: LocalDateTime,
    error: String,
    useDateTimeRow: Boolean = true,
    required: Boolean = false,
    onEnableClick: (Boolean) -> Unit,
    onStartsDateClick: (LocalDateTime?, SessionBoundary) -> Unit,
    onStartsDateChanged: ((LocalDateTime?, SessionBoundary) -> Unit)? = null,
    onEndsDateClick: (LocalDateTime?, SessionBoundary) -> Unit,
    onEndsDateChanged: ((LocalDateTime?, SessionBoundary) -> Unit)? = null,
    scrollState: ScrollState?,
    startsLabel: String = stringResource(R.string.starts),
    endsLabel: String = stringResource(R.string.ends)
) = Column {
    SectionSpacer()
    // A null or empty label skips both the label and its spacer, so the card follows the section
    // spacer directly.
    if (!label.isNullOrEmpty()) {
        RequiredFieldLabel(text = label, isRequired = required)
        LabelSpacer()
    }
    Card {
        // Animates the height change when the date rows appear or vanish after the checkbox is
        // toggled.
        Row(Modifier.fillMaxWidth().animateContentSize()) {
            Box(
                Modifier.height(44.dp).width(52.dp)
                    .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                    .align(Alignment.Top)
            ) {
                Icon(
                    painterResource(R.drawable.vector_cal_empty),
                    stringResource(R.string.start_and_end_dates),
                    Modifier.size(16.dp).align(Alignment.Center),
                    tint = AppTheme.colors.contentColor
                )
            }
            Column(Modifier.align(Alignment.Top)) {
                Row(
                    modifier = Modifier
                        .padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                        .heightIn(min = 40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        title,
                        Modifier
                            .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        color = AppTheme.colors.contentColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body
                    )
                    // The new state goes only to onEnableClick and is not kept here, so the caller
                    // must store it and pass it back as enabled before the rows show or hide.
                    Checkbox(enabled, onEnableClick)
                }
                if (enabled) {
                    Divider(color = AppTheme.colors.divider, thickness = 1.dp)
                    if (useDateTimeRow) {
                        // A null onStartsDateChanged still yields a change lambda, one that does
                        // nothing, so DateTimeRow always gets both callbacks.
                        DateTimeRow(startsLabel, startTime, { d, _ -> onStartsDateClick(d, SessionBoundary.START) }, { d, _ -> onStartsDateChanged?.invoke(d, SessionBoundary.START) }, SessionBoundary.START)
                    } else {
                        // DateField gets only the click callback, so onStartsDateChanged is never
                        // called in this branch.
                        DateField(startsLabel, startTime) { d, _ -> onStartsDateClick(d, SessionBoundary.START) }
                    }
                    Divider(color = AppTheme.colors.divider, thickness = 1.dp)
                    if (useDateTimeRow) {
                        DateTimeRow(endsLabel, endTime, { d, _ -> onEndsDateClick(d, SessionBoundary.END) }, { d, _ -> onEndsDateChanged?.invoke(d, SessionBoundary.END) }, SessionBoundary.END)
                    } else {
                        DateField(endsLabel, endTime) { d, _ -> onEndsDateClick(d, SessionBoundary.END) }
                    }
                }
            }
        }
    }
    // Drawn whether or not the section is enabled, with scrollState passed as its offset.
    ValidationError(error, offset = scrollState)
}
