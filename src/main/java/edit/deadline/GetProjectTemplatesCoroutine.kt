/*
 * Fetches the project templates offered for role, union and unionId. It builds a DeadlineApi from
 * the repository's factory on each call and returns the GET's nullable response as received.
 */
package edit.deadline

import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplatesResponse

class GetProjectTemplatesCoroutine(private val repository: EditDeadlineRepository,
                                   private val role: String,
                                   private val union: String,
                                   private val unionId: String) {

    suspend operator fun invoke(): DeadlineProjectTemplatesResponse? {

        val request = repository.apiManager.createService(DeadlineApi::class.java)
        return request.getProjectTemplates(role, union, unionId)
    }
}
