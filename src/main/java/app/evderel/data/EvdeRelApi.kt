/*
 * Declares the Retrofit endpoints that create and update EvdeRel entries under a role, unit and
 * unitId path.
 */
package app.evderel.data

import co.quarira.mobilemanagebac.events.editing.evdeRel.data.EditEvdeRelEntity
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EvdeRelApi {
    /**
     * Creates an entry under online_lessons; the response body is decoded back into an
     * EditEvdeRelEntity.
     */
    @POST("/api/mobile/{role}/{unit}/{unitId}/online_lessons")
    suspend fun addEvdeRel(
        @Path("role") role: String,
        @Path("unit") unit: String,
        @Path("unitId") unitId: String,
        @Body editEvdeRelEntity: EditEvdeRelEntity
    ): EditEvdeRelEntity

    /**
     * Replaces the entry named by eventId, on the POST path plus that id.
     */
    @PUT("/api/mobile/{role}/{unit}/{unitId}/online_lessons/{eventId}")
    suspend fun updateEvdeRel(
        @Path("role") role: String,
        @Path("unit") unit: String,
        @Path("unitId") unitId: String,
        @Path("eventId") eventId: String,
        @Body editEvdeRelEntity: EditEvdeRelEntity
    ): EditEvdeRelEntity
}
