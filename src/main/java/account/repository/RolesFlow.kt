/*
 * Requests the roles from the server and emits one result, with no cached value before it and
 * nothing stored after it. A successful response with a body gives one entity per item. Any other
 * response gives an error carrying the HTTP code.
 */
package account.repository

import co.quarira.mobilemanagebac.account.data.RoleEntity
import co.quarira.mobilemanagebac.account.data.dto.RolesResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun AccountRepositoryProvider.getRolesFlow(collector: FlowCollector<GeneralResult<List<RoleEntity>>>) {
    val response: Response<RolesResponse> = apiManager.create(AccountApi::class.java).getRoles()
    val body = response.body()
    h50.a_2.a.a("get roles ${response.code()}")
    if (response.isSuccessful && body != null) {
        val entities = mutableListOf<RoleEntity>()
        // A null item is not skipped: it becomes an entity with all fields null. A null items list
        // gives an empty list.
        body.items?.forEach {
            entities.add(
                RoleEntity(
                    it?.fullName,
                    it?.role,
                    it?.photoUrl,
                    it?.id,
                    it?.initials
                )
            )
        }

        collector.emit(GeneralResult.success(entities))
    } else
        collector.emit(
            GeneralResult.error("Server Error ${response.code()}")
        )
}
