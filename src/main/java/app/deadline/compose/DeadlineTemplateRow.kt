/*
 * Draws one entry of a selectable template list: a full-width clickable row with the template's
 * title and an action button, then a divider unless the entry is the last one. The row and the
 * button both pass this same template to onSelect. The button's enabled state follows
 * template.selected, and position is checked against the size of templates to decide on the
 * divider.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import androidx.compose.material.Text

@Composable
fun DeadlineTemplateRow(
    template: DeadlineProjectTemplateEntity,
    position: Int,
    templates: List<DeadlineProjectTemplateEntity>,
    onSelect: (DeadlineProjectTemplateEntity) -> Unit
) = Column() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onSelect(template) })
            .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title shows as empty text, and weight(1f) gives the title all leftover width so
        // the button sits at the row's end.
        Text(
            text = template.title ?: "",
            modifier = Modifier.weight(1f),
            color = LocalThemeColors.current.textPrimary,
            style = LocalTypography.current.largeRegular
        )
        // The button is enabled only when the template is flagged selected, and tapping it calls
        // onSelect just as tapping the row does.
        ActionButton(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            ),
            enabled = template.selected,
            onClick = { onSelect(template) }
        )
    }
    // A divider goes only between entries: with 3 templates, positions 0 and 1 get one and
    // position 2 does not; with an empty list, size - 1 is -1 and none is drawn.
    if (position < templates.size - 1) Divider(
        modifier = Modifier.padding(start = 16.dp),
        color = LocalThemeColors.current.divider,
        thickness = 1.dp
    )
}
