/*
 * Updates an existing deadline by sending the entity with PUT to the path built from role, union,
 * unionId and eventId, and returns the DeadlineEntity the server sends back. Each call builds a
 * new DeadlineApi from the repository's factory.
 */
package edit.deadline

import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity

class UpdateDeadlineCoroutine(private val repository: EditDeadlineRepository,
                              private val role: String,
                              private val union: String,
                              private val unionId: String,
                              private val eventId: String,
                              private val entity: DeadlineEntity) : suspend () -> DeadlineEntity {

    override suspend operator fun invoke(): DeadlineEntity {

        val request = repository.apiManager.createService(DeadlineApi::class.java)
        return request.update(role, union, unionId, eventId, entity)
    }
}
