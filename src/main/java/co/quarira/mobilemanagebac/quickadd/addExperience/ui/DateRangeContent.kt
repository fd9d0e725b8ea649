/*
 * Shows the start and end date pickers stacked in one column, with a divider between them, reading
 * both values from AddExperienceUiState. Each tap goes to its own callback, tagged with
 * SessionBoundary.START or END, so the receiver can tell which end of the range was picked.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.quickadd.addExperience.viewModel.AddExperienceUiState
import app.ui.components.DateField
import zoom.SessionBoundary

@Composable
fun DateRangeContent(
    uiState: AddExperienceUiState,
    callbacks: AddExperienceCallbacks,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The second argument from DateField is ignored. Instead, the boundary tag is fixed per
        // field.
        DateField(
            title = stringResource(R.string.start_date),
            dateTime = uiState.startDate,
            onDateClick = { date, _ -> callbacks.onStartDateClick(date, SessionBoundary.START) },
        )
        SectionDivider()
        DateField(
            title = stringResource(R.string.end_date),
            dateTime = uiState.endDate,
            onDateClick = { date, _ -> callbacks.onEndDateClick(date, SessionBoundary.END) },
        )
    }
}
