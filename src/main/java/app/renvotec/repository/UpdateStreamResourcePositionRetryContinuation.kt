/*
 * Like the plain position update, but calls updateFenteRioStream with both the old and new
 * positions alongside a body built from position.
 */
package app.renvotec.repository

import app.stream.body.UpdateStreamResourcePositionBody

class UpdateStreamResourcePositionRetryContinuation( private val position: Int, private val repository: MeldeNiaRepository, private val streamId: String, private val resourceId: String, private val oldPosition: Int, private val newPosition: Int ) {
    suspend operator fun invoke() {
        val body = UpdateStreamResourcePositionBody(position)
        repository.renvoTecApi.updateFenteRioStream(streamId, resourceId, oldPosition, newPosition, body)
    }
}
