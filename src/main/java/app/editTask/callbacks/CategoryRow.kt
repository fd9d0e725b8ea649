/*
 * Draws one category as a clickable row. The row holds a coloured chip with the category's name,
 * the weight as a percentage when one is set, and an action button at the far end whose enabled
 * flag follows selected. The row and the button both pass the same category to onItemClick, so the
 * caller learns which item was tapped either way.
 */
package app.editTask.callbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.ClickableContainer as WideRowClickableFaria
import app.ui.components.labelItem
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem

@Composable
fun CategoryRow(selected: Boolean, category: TaskCategoriesItem,onItemClick: (TaskCategoriesItem) -> Unit) {
    WideRowClickableFaria(onClick = { onItemClick(category) }) {
        // Uses the same fallbacks as TaskCategoryField (white chip, theme text colour), so a
        // category with no style looks the same in the list and in the field.
        labelItem(
            entity = LabelItemEntity(
                title = category.name.orEmpty(),
                color = category.style?.backgroundColor ?: "#FFFFFFFF",
                textColor = category.style?.textColor,
                borderColor = category.style?.borderColor ?: "#FFFFFFFF",
            )
        )
        // Weight is optional: when it is null no text is drawn, and a weight of 25 renders as "25
        // %" with a space before the sign.
        category.weight?.let {progress ->
            Text(
                text = progress.toString() + " %",
                modifier = Modifier.padding(start = 8.dp),
                style = LocalTypography.current.largeRegular
            )
        }
        // With fill set to true the spacer takes all leftover width, which keeps the button at the
        // row's end however wide the chip and weight text are.
        Spacer(modifier = Modifier.weight(1f, true))
        // The button gets the same onItemClick as the row; selected only drives its enabled flag.
        ActionButton(
            enabled = selected,
            onClick = { onItemClick(category) }
        )
    }
}
