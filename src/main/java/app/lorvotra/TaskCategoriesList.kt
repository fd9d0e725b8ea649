/*
 * Adapts nullable category lists for CategoryChips: null entries are dropped from both lists, and
 * a null selection list is treated as empty.
 */
package app.lorvotra

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem

@Composable
fun TaskCategoriesList(
    modifier: Modifier = Modifier,
    items: List<TaskCategoriesItem?>,
    selectedItems: List<TaskCategoriesItem?>?,
    onItemClick: (TaskCategoriesItem?) -> Unit
) {
    CategoryChips(modifier, items.filterNotNull(), selectedItems.orEmpty().filterNotNull(), onItemClick)
}
