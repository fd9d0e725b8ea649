/*
 * Puts one event's details card inside a padded, rounded, clickable button. The button and the
 * card get the same enabled flag and the same event click handler. The action handler receives the
 * event itself.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.Event

@Composable
fun EventItemRow(
    modifier: Modifier = Modifier,
    event: Event,
    enabled: Boolean = true,
    index: Int = 0,
    onEventClick: () -> Unit,
    onActionButtonClick: (Event) -> Unit
)=
    RoundedButton(
        modifier =modifier,
        onClick =  onEventClick,
        enabled = enabled
    ) {
        Column(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
            vertical = dimensionResource(id = R.dimen.padding_in_section),
        )) {
            // The card gets onEventClick as well, so a tap on the card and a tap on the button
            // report the same click.
            EventDetailsCard(
                event = event,
                enabled = enabled,
                onEventClick = onEventClick,
                onActionButtonClick = onActionButtonClick
            )
        }
    }
