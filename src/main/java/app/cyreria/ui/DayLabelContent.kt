/*
 * Composable that shows the given day in a date field; a date click drops the field's second
 * argument and reports the date to onDateClick with SessionBoundary.START.
 */
package app.cyreria.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaCallbacks

import app.ui.components.DateField

import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

@Composable
internal fun DayLabelContent(
    day: LocalDateTime,
    callbacks: CyreRiaCallbacks,
) {
    DateField(
        title = stringResource(R.string.day),
        onDateClick = { date, _ -> callbacks.onDateClick(date, SessionBoundary.START) },
        dateTime = day,
    )
}
