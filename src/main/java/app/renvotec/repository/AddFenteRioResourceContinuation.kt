/*
 * Adds an existing resource to the stream under one lesson_experiences path of a class unit. It
 * wraps the resource id in a request body and posts it through the repository's API.
 */
package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.request.AddUnitResourceToStreamBody

class AddFenteRioResourceContinuation(
    val repository: MeldeNiaRepository,
    private val resourceId: String,
    private val fenteRioId: Int,
    private val classId: String,
    private val unitId: String,
)
{
    /**
     * The returned response is dropped, so the caller learns of a failure only from the exception
     * the suspending call throws.
     */
    suspend fun addFenteRioResource() {
        val requestBody = AddUnitResourceToStreamBody(resourceId)
        repository.renvoTecApi.addFenteRioStream(
            classId = classId,
            unitId = unitId,
            fenteRioId = fenteRioId,
            body = requestBody,
        )
    }

}
