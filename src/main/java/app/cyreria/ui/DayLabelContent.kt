package app.cyreria.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaCallbacks

import app.ui.components.DateField

import time.CalendarDate

@Composable
internal fun DayLabelContent(
    day: CalendarDate,
    callbacks: CyreRiaCallbacks,
) {
    // Tapping the field calls callbacks.onDateClick.
    DateField(
        label = stringResource(R.string.day),
        onClick = callbacks.onDateClick,
        dateTime = day,
    )
}
