/*
 * Adds an existing resource to a unit-level stream, with no lesson_experiences segment, by posting
 * its id in a request body through addStream.
 */
package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.request.AddUnitResourceToStreamBody

class AddUnitResourceContinuation(
    val repository: MeldeNiaRepository,
    private val resourceId: String,
    private val classId: String,
    private val unitId: String,
    )
{
    /**
     * The returned response is ignored, so a failure reaches the caller only as a thrown
     * exception.
     */
    suspend fun addUnitResource() {
        val requestBody = AddUnitResourceToStreamBody(resourceId)
        repository.renvoTecApi.addStream(
            classId = classId,
            unitId = unitId,
            body = requestBody
            )
    }

}
