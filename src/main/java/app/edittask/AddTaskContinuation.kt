/*
 * Wraps a create-task request as a suspend function value; the arguments are captured at
 * construction, and the POST runs only when the object is invoked.
 */
package app.edittask

import co.quarira.mobilemanagebac.events.editing.task.data.EditTaskEntity

class AddTaskContinuation(
    private val repository: EditTaskRepository,
    private val role: String,
    private val union: String,
    private val unionId: String,
    private val entity: EditTaskEntity
) : suspend () -> EditTaskEntity {
    override suspend operator fun invoke(): EditTaskEntity {
        // union and unionId fill the group and groupId path slots.
        return EditTaskRepository.getTaskApi(repository).createTask(
            role,
            union,
            unionId,
            entity
        )
    }

}
