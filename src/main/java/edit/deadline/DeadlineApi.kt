/*
 * Declares the Retrofit endpoints for editing deadlines: GET lookups for categories and project
 * templates, a POST that creates a deadline and a PUT that replaces one by event id. All four
 * share the /api/mobile/{role}/{union}/{unionId} prefix, filled from the matching path arguments.
 */
package edit.deadline

import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineCategoriesResponse
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplatesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeadlineApi {
    /**
     * Both lookups are declared nullable, so an empty body reaches the caller as null and does not
     * fail.
     */
    @GET("/api/mobile/{role}/{union}/{unionId}/deadline_categories")
    suspend fun getCategories(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("unionId") unionId: String?
    ): DeadlineCategoriesResponse?

    @GET("/api/mobile/{role}/{union}/{unionId}/project_templates")
    suspend fun getProjectTemplates(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("unionId") unionId: String?
    ): DeadlineProjectTemplatesResponse?

    @POST("/api/mobile/{role}/{union}/{unionId}/deadlines")
    suspend fun add(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("unionId") unionId: String?,
        @Body entity: co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity?
    ): DeadlineEntity

    /**
     * eventId picks which deadline is replaced, and the body carries the new values.
     */
    @PUT("/api/mobile/{role}/{union}/{unionId}/deadlines/{eventId}")
    suspend fun update(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("unionId") unionId: String?,
        @Path("eventId") eventId: String?,
        @Body entity: co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineEntity?
    ): DeadlineEntity
}
