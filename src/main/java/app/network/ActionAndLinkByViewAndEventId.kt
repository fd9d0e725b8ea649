/*
 * Fetches a native component's actions with a query built from an optional group id plus one
 * caller-chosen key and value, sent through the map-based endpoint of NativeComponentApi.
 */
package app.network

import co.quarira.mobilemanagebac.data.common.response.NativeComponentActionsResponse

class ActionAndLinkByViewAndEventId(
    private val groupId: String?,
    private val key: String,
    private val value: String,
    private val repository: NativeComponentsRepository,
    private val componentId: String
) {
    suspend operator fun invoke() : NativeComponentActionsResponse {
        val params = hashMapOf<String, String>()
        groupId?.let { params["group_id"] = it }
        // Written after group_id, so a key of "group_id" replaces the group value.
        params[key] = value

        return repository.apiManager
            .createService(NativeComponentApi::class.java)
            .getComponentActionsByMap(
                id = componentId,
                params = params
            )
    }
}
