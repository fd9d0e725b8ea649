/*
 * Result carrying the task category list and the selected item, which may be null.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesItem

class TaskCategoriesState(
    val itemList: List<TaskCategoriesItem>,
    val selected: TaskCategoriesItem?,
) : ResultBase()
