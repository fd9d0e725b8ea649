/*
 * Captures role, union and unionId, then on invoke fetches that union's task categories through
 * the API service that the repository's factory creates for the call.
 */
package app.edittask

import co.quarira.mobilemanagebac.events.editing.task.data.entity.TaskCategoriesResponse

class GetTaskCategoriesContinuation(
    private val repository: EditTaskRepository,
    private val role: String,
    private val union: String,
    private val unionId: String
) : suspend () -> TaskCategoriesResponse {
    override suspend operator fun invoke(): TaskCategoriesResponse {
        return EditTaskRepository.getTaskApi(repository).getTaskCategories(
            role,
            union,
            unionId
        )
    }

}
