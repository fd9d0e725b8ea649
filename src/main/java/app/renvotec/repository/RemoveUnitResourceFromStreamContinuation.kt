package app.renvotec.repository

/**
 * Deferred call that removes one resource from a stream; nothing runs until invoked.
 */
class RemoveUnitResourceFromStreamContinuation( private val repository: MeldeNiaRepository, private val streamId: String, private val resourceId: String, private val position: Int) {
    suspend operator fun invoke() {
        repository.renvoTecApi.deleteStream(streamId, resourceId, position)
    }
}
