/*
 * Draws a list of assessment criteria, optionally topped by a task-specific clarification toggle
 * and followed by a validation message. CriteriaList places the header, then one CriteriaItem per
 * entry with dividers between them, then the error. No state is kept here: checked values come in
 * as parameters and every tap goes back through the caller's callbacks, so the caller must change
 * the inputs for the screen to update.
 */
package app.assessment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.Checkbox
import app.ui.components.ValidationError
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.data.dto.Criterions
import kotlinx.collections.immutable.ImmutableList

@Composable
fun CriteriaList(
    showTaskSpecificClarification: Boolean,
    taskSpecificClarificationChecked: Boolean,
    onTaskSpecificClarificationClick: (Boolean) -> Unit,
    criteriaList: ImmutableList<Criterions>,
    onCriteriaCheckboxClick: (Criterions) -> Unit,
    onCriteriaDescriptorClick: (Criterions) -> Unit,
    error: String,
    scrollState: ScrollState
){
    Column {
        if (showTaskSpecificClarification) {
            // The whole row is clickable and sends the opposite of the current value, so tapping
            // the label asks for the same toggled state as the checkbox does.
            Row(
                modifier = Modifier
                    .clickable(onClick = {
                        onTaskSpecificClarificationClick(!taskSpecificClarificationChecked)
                    })
                    .padding(
                        end = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                        top = dimensionResource(R.dimen.form_vertical_margin),
                        bottom = dimensionResource(R.dimen.form_vertical_margin)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.task_specific_clarification),
                    style = LocalTypography.current.largeRegular
                )

                // The callback is handed to the checkbox unchanged, so here the new value comes
                // from the checkbox rather than from the negation used by the row click.
                Checkbox(
                    checked = taskSpecificClarificationChecked,
                    onCheckedChange = onTaskSpecificClarificationClick
                )
            }

            // This divider only separates the header from criteria below it, so an empty list
            // leaves no stray line under the toggle.
            if (criteriaList.isNotEmpty())
                Divider(color = LocalThemeColors.current.divider, thickness = 1.dp)
        }
        criteriaList.forEachIndexed { index, criterions ->
            CriteriaItem(
                criterions = criterions,
                onCriteriaCheckboxClick = onCriteriaCheckboxClick,
                onCriteriaDescriptorClick = onCriteriaDescriptorClick
            )

            // Dividers go only between items. For three items, lastIndex is 2, so dividers follow
            // indices 0 and 1 and none follows the last.
            if (index < criteriaList.lastIndex)
                Divider(color = LocalThemeColors.current.divider, thickness = 1.dp)
        }

        // An empty string means there is no error, and nothing is drawn.
        if (error.isNotEmpty()){

            ValidationError(
                text = error,
                offset = scrollState
            )
        }
    }
}

@Composable
fun CriteriaItem(
    criterions: Criterions,
    onCriteriaCheckboxClick: (Criterions) -> Unit,
    onCriteriaDescriptorClick:(Criterions) -> Unit
){
    Column(modifier = Modifier
        .padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side))
    ) {
        // The padding before clickable (top 4dp) stays outside the touch area, while the padding
        // after it (vertical 8dp) is inside it and enlarges the tap target.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .clickable(onClick = {
                    onCriteriaCheckboxClick.invoke(criterions)
                })
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title is shown as an empty label.
            Text(
                modifier = Modifier.weight(1f),
                text = criterions.title ?: "",
                style = LocalTypography.current.largeRegular
            )

            // A null enabled value shows as unchecked. The new checked value is ignored and only
            // the item is reported, as in the row click, so the caller decides the resulting
            // state.
            Checkbox(
                modifier = Modifier.padding(start = 12.dp),
                checked = criterions.enabled ?: false,
                onCheckedChange = {
                    onCriteriaCheckboxClick(criterions)
                }
            )
        }

        // This row mirrors the one above, with its 4dp outer padding at the bottom. A tap reports
        // the item through the descriptor callback instead of the checkbox one.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 4.dp)
                .clickable(onClick = {
                    onCriteriaDescriptorClick.invoke(criterions)
                })
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.criteria_descriptor),
                style = LocalTypography.current.largeRegular
            )

            Image(
                painter = painterResource(id = R.drawable.vector_right),
                contentDescription = "",
                colorFilter = ColorFilter.tint(LocalThemeColors.current.iconTint)
            )
        }
    }
}
