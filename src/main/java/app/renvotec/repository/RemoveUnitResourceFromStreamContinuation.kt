/*
 * Deferred call that deletes a stream of the given class and unit through the repository's API
 * when invoked.
 */
package app.renvotec.repository

class RemoveUnitResourceFromStreamContinuation( private val repository: MeldeNiaRepository, private val classId: String, private val unitId: String, private val streamId: Int) {
    suspend operator fun invoke() {
        repository.renvoTecApi.deleteStream(classId, unitId, streamId)
    }
}
