/*
 * Creates a deadline by building a DeadlineApi from the repository's factory and POSTing the
 * entity under role, union and unionId. As a suspend function type, it returns the server's
 * DeadlineEntity.
 */
package edit.deadline

import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity

class AddDeadlineCoroutine(private val repository: EditDeadlineRepository,
                           private val role: String,
                           private val union: String,
                           private val unionId: String,
                           private val entity: DeadlineEntity) : suspend () -> DeadlineEntity {

    override suspend operator fun invoke(): DeadlineEntity {

        val request = repository.apiManager.createService(DeadlineApi::class.java)
        return request.add(role, union, unionId, entity)
    }
}
