/*
 * Deferred update of an existing task: eventId selects the task, entity is sent as the PUT body,
 * and the returned entity becomes the invocation's result.
 */
package app.edittask

import co.quarira.mobilemanagebac.events.editing.task.data.EditTaskEntity

class UpdateTaskContinuation(
    private val repository: EditTaskRepository,
    private val role: String,
    private val union: String,
    private val unionId: String,
    private val eventId: String,
    private val entity: EditTaskEntity
) : suspend () -> EditTaskEntity {
    override suspend operator fun invoke(): EditTaskEntity {
        return EditTaskRepository.getTaskApi(repository).updateTask(
            role,
            union,
            unionId,
            eventId,
            entity
        )
    }

}
