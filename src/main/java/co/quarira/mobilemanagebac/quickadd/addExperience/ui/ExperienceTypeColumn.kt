/*
 * Builds a radio-style list of service categories for picking an experience type. It walks
 * ServiceCategory.entries in declaration order and makes each entry a clickable row: a colour dot,
 * the category's label, and a radio button. Selection state is never held here. The caller passes
 * selectedType in and must update it from onTypeSelected.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.ClickableContainer
import app.ui.theme.LocalTypography
import category.ServiceCategory

/**
 * Lists the four types of service action, each with its colour dot; the row of [selectedType]
 * shows its radio button selected, and tapping a row reports that type.
 */
@Composable
fun ExperienceTypeColumn(
    selectedType: ServiceCategory?,
    onTypeSelected: (ServiceCategory) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row order and the dividers' positions both come from the enum's declaration order,
        // so adding or reordering entries changes the list directly.
        ServiceCategory.entries.forEachIndexed { index, type ->
            ClickableContainer(onClick = { onTypeSelected(type) }) {
                // A 12dp dot filled with the colour from type.content(), with 12dp of space after
                // it before the label.
                Box(
                    Modifier
                        .padding(end = 12.dp)
                        .size(12.dp)
                        .background(type.content(), CircleShape)
                )
                Text(
                    text = stringResource(type.labelRes),
                    style = LocalTypography.current.largeRegular
                )
                // Takes the leftover width so the radio button stays at the row's end whatever the
                // label's length.
                Spacer(Modifier.weight(1f, true))
                // The row and the button report the same type. When selectedType is null, no
                // button shows as enabled.
                ActionButton(
                    enabled = selectedType == type,
                    onClick = { onTypeSelected(type) },
                )
            }
            // Dividers go only between rows.
            if (index != ServiceCategory.entries.lastIndex) {
                SectionDivider()
            }
        }
    }
}
