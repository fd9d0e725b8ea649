/*
 * Fetches a native component's actions by id, passing the optional group id as a query parameter,
 * through a service created from the repository's apiManager on each call.
 */
package app.network

import co.quarira.mobilemanagebac.data.common.response.NativeComponentActionsResponse

class ActionAndLinkByViewId(
    private val repository: NativeComponentsRepository,
    private val id: String,
    private val groupId: String?
) {

    suspend operator fun invoke(): NativeComponentActionsResponse {
        return repository.apiManager
            .createService(NativeComponentApi::class.java)
            .getComponentActions(
                id = id,
                groupId = groupId
            )
    }
}
