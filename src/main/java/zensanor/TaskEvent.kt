/*
 * UI event that carries a single TaskItem in task.
 */
package zensanor

import app.base.UiEvent
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.data.TaskItem

internal class TaskEvent(val task: TaskItem) : UiEvent
