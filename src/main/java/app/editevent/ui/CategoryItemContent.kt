/*
 * Draws one category as a clickable text row in a picker dialog. The row's click modifier and its
 * own onClick each get an action built from the same dialog, fragment and category, and both close
 * the dialog and send a SelectCategoryUpdate to the fragment's view model.
 */
package app.editevent.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fragment.inject.ComposeDialogFragment
import app.ui.components.TextRowClickable
import co.quarira.mobilemanagebac.events.editing.data.CategoryEntity
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import androidx.compose.foundation.clickable

@Composable
fun CategoryItemContent(
    category: CategoryEntity,
    dialog: ComposeDialogFragment,
    selectedCategory: CategoryEntity?,
    fragment: EditEventFragment
) {
    TextRowClickable(
        modifier = Modifier.clickable(
            onClick = CategorySelectedAction(
                dialog = dialog,
                fragment = fragment,
                category = category
            )
        ),
        enabled = category.id == selectedCategory?.id,
        text = category.name ?: "",
        onClick = CategoryPickAction(
            dialog = dialog,
            fragment = fragment,
            category = category
        )
    )
}
