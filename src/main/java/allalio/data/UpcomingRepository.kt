/*
 * Routes upcoming-event requests to one of three UpcomingApi paths for each family, generic events
 * or plain upcoming, and returns the server response untouched. Both methods create the service
 * anew on each call and use the same selection order.
 */
package allalio.data

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.UpcomingResponse

/**
 * Эндпоинт выбирается по наличию union и classId
 */
class UpcomingRepository(val apiManager: ApiServiceFactory) {

    suspend fun getGenericEventsUpcoming(
        union: String?,
        classId: String?,
        role: String,
        eventTypes: List<String>,
        page: Int,
        perPage: Int
    ): UpcomingResponse {
        val api = apiManager.createService(UpcomingApi::class.java)
        return when {
            // This branch is checked first so that a request carrying both ids reaches the most
            // specific path. A classId without a union is ignored and falls through to the
            // role-only endpoint. For example, union "u1" with classId "" picks the union-only
            // branch, because an empty string is treated like null.
            !union.isNullOrEmpty() && !classId.isNullOrEmpty() ->
                api.getGenericUpcomingByUnionAndClass(
                    role = role,
                    union = union,
                    classId = classId,
                    eventTypes = eventTypes,
                    page = page,
                    perPage = perPage
                )
            !union.isNullOrEmpty() ->
                api.getGenericUpcomingByUnion(
                    role = role,
                    union = union,
                    eventTypes = eventTypes,
                    page = page,
                    perPage = perPage
                )
            else ->
                api.getGenericUpcoming(
                    role = role,
                    eventTypes = eventTypes,
                    page = page,
                    perPage = perPage
                )
        }
    }

    /**
     * Uses the same selection as above but against the non-generic upcoming paths, passing
     * arguments positionally in the interface's parameter order.
     */
    suspend fun getUpcoming(
        union: String?,
        classId: String?,
        role: String,
        eventTypes: List<String>,
        page: Int,
        perPage: Int
    ): UpcomingResponse {
        val api = apiManager.createService(UpcomingApi::class.java)
        return when {
            !union.isNullOrEmpty() && !classId.isNullOrEmpty() ->
                api.getUpcomingByUnionAndClass(
                    role, union, classId, eventTypes, page, perPage
                )
            !union.isNullOrEmpty() ->
                api.getUpcomingByUnion(
                    role, union, eventTypes, page, perPage
                )
            else ->
                api.getUpcoming(
                    role, eventTypes, page, perPage
                )
        }
    }
}
