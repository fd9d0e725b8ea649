/*
 * Shows a required assessment-type field: a label followed by a card that lists each
 * AssessmentTypesItem as a clickable row. The row whose item equals the current item is marked
 * selected, so a null item leaves no row selected. Taps are passed up through onItemClick and
 * change no state here.
 */
package app.editTask.callbacks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentTypesItem
import app.ui.components.RequiredFieldLabel
import designsystem.FSpace10
import designsystem.FSpace16
import designsystem.ListItem
import app.ui.components.Card
import kotlinx.collections.immutable.PersistentList

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AssessmentTypeList(
    itemList: PersistentList<AssessmentTypesItem>,
    item: AssessmentTypesItem?,
    onItemClick: (AssessmentTypesItem) -> Unit
) {
    Column {
        FSpace10()
        RequiredFieldLabel(Modifier, stringResource(R.string.type), true)
        FSpace16()
        Card {
            Column {
                // Rows follow itemList order, and an empty list leaves the card with no rows.
                itemList.forEachIndexed { index, assessmentType ->
                    // Rows keep their own height instead of the minimum touch target size
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        // Each row's selection comes from its equality with item, and a new state
                        // holder is made on every composition, so the highlight follows whatever
                        // item the caller passes next.
                        ListItem(
                            isSelected = mutableStateOf(assessmentType == item),
                            contentPadding = PaddingValues(),
                            onClick = { onItemClick(assessmentType) },
                        ) {
                            // A null name shows as blank text.
                            Text(assessmentType.name.orEmpty())
                        }
                        // Dividers go only between rows: with three items, indices 0 and 1 get one
                        // and the last, index 2, does not.
                        if (index != itemList.lastIndex) {
                            Divider()
                        }
                    }
                }
            }
        }
    }
}
