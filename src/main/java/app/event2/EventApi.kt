/*
 * Declares the Retrofit endpoints for loading one event, sending a reminder, adding or removing
 * likes, deleting events and fetching online assessment links. Each method is a suspend call whose
 * path is built from named placeholders, so the order of arguments need not follow the order of
 * segments in the URL. Methods typed as Response<Void> let callers check the status code without
 * reading a body, while those typed with a DTO return the parsed body directly.
 */
package app.event2

import co.quarira.mobilemanagebac.eventScreen.data.dto.EventResponse
import co.quarira.mobilemanagebac.eventScreen.data.dto.GenericEventResponse
import co.quarira.mobilemanagebac.eventScreen.data.dto.UrlResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface EventApi {

    /**
     * Full form with a union id; eventId is declared before eventType yet lands after it in the
     * path, because Retrofit fills placeholders by name, not by position.
     */
    @GET("/api/mobile/{role}/{union}/{unionId}/{eventType}/{eventId}")
    suspend fun getEvent(
        @Path(value = "role") role: String,
        @Path(value = "union") union: String,
        @Path(value = "unionId") unionId: String,
        @Path(value = "eventId") eventId: String,
        @Path(value = "eventType") eventType: String
    ): EventResponse

    /**
     * Same request without the unionId segment, so the path has four segments after /api/mobile.
     */
    @GET("/api/mobile/{role}/{union}/{eventType}/{eventId}")
    suspend fun getEventWithoutUnionId(
        @Path(value = "role") role: String,
        @Path(value = "union") union: String,
        @Path(value = "eventId") eventId: String,
        @Path(value = "eventType") eventType: String
    ): EventResponse
    /**
     * Uses a fixed generic_events segment and parses into GenericEventResponse instead of
     * EventResponse.
     */
    @GET("/api/mobile/{role}/generic_events/{eventId}")
    suspend fun getGenericEvent(
        @Path(value = "role") role: String,
        @Path(value = "eventId") eventId: String,
    ): GenericEventResponse

    @GET("/api/mobile/{role}/events/{eventId}")
    suspend fun getEventById(
        @Path(value = "role") role: String,
        @Path(value = "eventId") eventId: String,
    ): EventResponse

    @POST("/api/mobile/{role}/{union}/{unionId}/{eventType}/{eventId}/remind")
    suspend fun remindEvent(
        @Path(value = "role") role: String,
        @Path("union") union: String,
        @Path("unionId") unionId: String,
        @Path("eventId") eventId: String,
        @Path("eventType") eventType: String
    ): Response<Void>

    /**
     * The like target is sent as a flat string-to-string map in the request body, the same shape
     * deleteLikes takes.
     */
    @POST("/api/mobile/likes")
    suspend fun addLikes(
        @Body body: Map<String, String>
    ): Response<Void>

    @HTTP(method = "DELETE", path = "/api/mobile/likes", hasBody = true)
    suspend fun deleteLikes(
        @Body body: Map<String, String>
    ): Response<Void>

    /**
     * The Int id is turned into text when it is substituted into the path.
     */
    @GET("/api/mobile/{role}/online_assessments/{online_assessment_id}/link")
    suspend fun getOnlineAssessmentLink(
        @Path(value = "role") role: String,
        @Path(value = "online_assessment_id") onlineAssessmentId: Int
    ): UrlResponse

    /**
     * Shortest delete form, with neither union nor unionId segments; the three delete variants
     * differ only in which of these segments they include.
     */
    @DELETE("/api/mobile/{role}/{eventType}/{eventId}")
    suspend fun deleteEvent(
        @Path(value = "role") role: String,
        @Path(value = "eventId") eventId: String,
        @Path(value = "eventType") eventType: String
    ): Response<Void>

    @DELETE("/api/mobile/{role}/{union}/{eventType}/{eventId}")
    suspend fun deleteEventWithoutUnionId(
        @Path(value = "role") role: String,
        @Path(value = "union") union: String,
        @Path(value = "eventId") eventId: String,
        @Path(value = "eventType") eventType: String
    ): Response<Void>

    @DELETE("/api/mobile/{role}/{union}/{unionId}/{eventType}/{eventId}")
    suspend fun deleteEventWithUnionId(
        @Path(value = "role") role: String,
        @Path(value = "union") union: String,
        @Path(value = "unionId") unionId: String,
        @Path(value = "eventId") eventId: String,
        @Path(value = "eventType") eventType: String
    ): Response<Void>

    /**
     * Link for one particular submission, addressed by its string id under the plural submissions
     * segment.
     */
    @GET("/api/mobile/{role}/online_assessments/{online_assessment_id}/submissions/{submission_id}/link")
    suspend fun getSubmissionLink(
        @Path(value = "role") role: String,
        @Path(value = "online_assessment_id") onlineAssessmentId: Int,
        @Path(value = "submission_id") submissionId: String,
    ): UrlResponse

    /**
     * Unlike getSubmissionLink, uses the singular submission segment and takes no submission id.
     */
    @GET("/api/mobile/{role}/online_assessments/{online_assessment_id}/submission/link")
    suspend fun getAssessmentSubmissionLink(
        @Path(value = "role") role: String,
        @Path(value = "online_assessment_id") onlineAssessmentId: Int,
    ): UrlResponse

}
