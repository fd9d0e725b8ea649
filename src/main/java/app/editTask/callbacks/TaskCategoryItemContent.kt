/*
 * Draws one task-category row whose click hands the clicked category to TaskCategorySelectHandler.
 */
package app.editTask.callbacks

import androidx.compose.runtime.Composable
import app.fragment.inject.ComposeDialogFragment
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment

@Composable
fun TaskCategoryItemContent(
    item: TaskCategoriesItem,
    dialog: ComposeDialogFragment,
    selectedCategory: TaskCategoriesItem?,
    fragment: EditTaskFragment
) {
    CategoryRow(
        selected = item.id == selectedCategory?.id,
        category = item,
        onItemClick = TaskCategorySelectHandler(dialog, fragment)
    )
}
