/*
 * Thin pass-through that fetches one page of completed events for a role.
 */
package allalio.data

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse

class CompletedRepository(val apiManager: ApiServiceFactory) {

    suspend fun getCompleted(
        role: String,
        eventTypes: List<String>,
        page: Int,
        perPage: Int
    ): UpcomingResponse {

        // A service is requested from the factory on every call rather than kept in a field.
        val api = apiManager.createService(CompletedApi::class.java)
        return api.getCompleted(
            role = role,
            eventTypes = eventTypes,
            page = page,
            perPage = perPage
        )
    }
}
