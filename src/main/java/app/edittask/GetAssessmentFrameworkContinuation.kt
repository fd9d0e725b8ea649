/*
 * Holds role, union and unionId so the assessment framework request can be passed around as a
 * suspend function value and run later.
 */
package app.edittask

import co.quarira.mobilemanagebac.events.editing.task.data.entity.AssessmentFrameworkResponse

class GetAssessmentFrameworkContinuation(
    private val repository: EditTaskRepository,
    private val role: String,
    private val union: String,
    private val unionId: String
) : suspend () -> AssessmentFrameworkResponse {
    override suspend operator fun invoke(): AssessmentFrameworkResponse {
        return EditTaskRepository.getTaskApi(repository).getAssessmentFramework(
            role,
            union,
            unionId
        )
    }

}
