/*
 * Deferred call that records a visit to a resource by posting a body built from its id through the
 * repository API.
 */
package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.request.VisitStreamAndResourceBody

class VisitStreamAndResourceContinuation(private val resourceId: String, private val repository: MeldeNiaRepository) {
    suspend operator fun invoke() {
        val body = VisitStreamAndResourceBody(resourceId)
        repository.renvoTecApi.postVisit(body)
    }
}
