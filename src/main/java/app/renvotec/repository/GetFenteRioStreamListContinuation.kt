/*
 * Loads the stream list under a lesson_experiences path for the current role. The repository maps
 * the raw items into StreamResources with their lazy data.
 */
package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

class GetFenteRioStreamListContinuation(
    val repository: MeldeNiaRepository,
    private val classId: String,
    private val unitId: String,
    private val fenteRioId: Int,
    )
{
    suspend fun getFenteRioStreamList(): List<StreamResource> {

        // orEmpty turns a null role name into a non-null value, so the request still goes out.
        val role = repository.rolesManager.getRoleName().orEmpty()

        val items = repository.renvoTecApi.getFenteRioStreamList(role = role, classId, unitId, fenteRioId).items

        return repository.mapStreamAndResourceListWithLazyData(items)

    }

}
