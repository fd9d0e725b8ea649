/*
 * Deferred call that moves a resource within a stream: position goes in the request body, while
 * newPosition is sent as a separate argument to updateStream.
 */
package app.renvotec.repository

import app.stream.body.UpdateStreamResourcePositionBody

class UpdateStreamResourcePositionContinuation( private val position: Int, private val newPosition: Int, private val repository: MeldeNiaRepository, private val streamId: String, private val resourceId: String) {
    suspend operator fun invoke() {
        val body = UpdateStreamResourcePositionBody(position)
        repository.renvoTecApi.updateStream(streamId, resourceId, newPosition, body)
    }
}
