/*
 * Holds the request's path values until invoked, then fetches grade scales for one category;
 * categoryId is its only input beyond role, union and unionId.
 */
package app.edittask

import co.quarira.mobilemanagebac.events.editing.task.data.TaskSpecificGradeScalesResponse

class GetTaskSpecificGradeScalesContinuation(
    private val repository: EditTaskRepository,
    private val role: String,
    private val union: String,
    private val unionId: String,
    private val categoryId: String
) : suspend () -> TaskSpecificGradeScalesResponse {
    override suspend operator fun invoke(): TaskSpecificGradeScalesResponse {
        return EditTaskRepository.getTaskApi(repository).getTaskSpecificGradeScales(
            role,
            union,
            unionId,
            categoryId
        )
    }

}
