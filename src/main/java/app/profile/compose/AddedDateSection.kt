/*
 * Renders the required date-added section of the form: a label and separator above a card holding
 * a date field, with an optional caption line below. Each date picked in the field goes to the
 * caller together with the fixed SessionBoundary.START.
 */
package app.profile.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import zoom.SessionBoundary
import app.ui.components.Card
import app.ui.components.DateField
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.PaddedSectionSeparator
import app.ui.theme.ThemeColors
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import org.threeten.bp.LocalDateTime

@Composable
fun AddedDateSection(
    addedDateTime: LocalDateTime,
    dateText: String?,
    onAddedDateClick: (LocalDateTime, SessionBoundary) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionSpacer()
        RequiredFieldLabel(text = stringResource(R.string.date_added))
        PaddedSectionSeparator()
        Card {
            // DateField reports two values, but only the date-time is kept; the second value is
            // dropped and START is always sent in its place.
            DateField(stringResource(R.string.date), addedDateTime) { dateTime, _ -> onAddedDateClick(dateTime, SessionBoundary.START) }
        }

        // A null dateText leaves out the caption, so nothing extra is laid out below the card.
        if (dateText != null) {
            Text(
                text = dateText,
                modifier = Modifier.padding(start = 4.dp, top = 8.dp),
                color = ThemeColors.current.secondaryText,
            )
        }
    }
}
