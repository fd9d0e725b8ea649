/*
 * UI event that pairs a TaskItem with an index.
 */
package zensanor

import app.base.UiEvent
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem

internal class TaskIndexEvent(
    val task: TaskItem,
    val index: Int,
) : UiEvent
