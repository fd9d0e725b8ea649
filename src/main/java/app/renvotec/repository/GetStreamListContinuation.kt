/*
 * Loads a unit's stream list for the current role. The raw response items are passed to the
 * repository for mapping into StreamResources with lazy data.
 */
package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource

class GetStreamListContinuation(
    val repository: MeldeNiaRepository,
    private val classId: String,
    private val unitId: String,
    )
{
    suspend fun getStreamList(): List<StreamResource> {

        val role = repository.rolesManager.getRoleName().orEmpty()

        val items = repository.renvoTecApi.getStreamListForRole(role = role, classId, unitId).items

        return repository.mapStreamAndResourceListWithLazyData(items)

    }

}
