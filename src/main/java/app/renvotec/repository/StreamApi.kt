/*
 * Declares the Retrofit endpoints for unit streams, streams under lesson_experiences paths, unit
 * resources and visit tracking. Every function suspends and returns the parsed response body.
 * Reads take the role as a path segment. Create, update and delete calls use a fixed teacher
 * segment. Paths that start with a slash resolve from the host root, while those without one
 * resolve against the base URL's path.
 */
package app.renvotec.repository

import co.quarira.mobilemanagebac.meldeNia.data.request.AddUnitResourceToStreamBody
import co.quarira.mobilemanagebac.meldeNia.data.request.VisitStreamAndResourceBody
import co.quarira.mobilemanagebac.meldeNia.data.response.ContainerResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.MeldeNiaItemResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.MeldeNiaResponse
import co.quarira.mobilemanagebac.meldeNia.data.response.UnitResourcesResponse

import app.stream.body.UpdateStreamResourcePositionBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamApi {

    /**
     * Sends an UpdateStreamResourcePositionBody to one stream item under a lesson_experiences path
     * and returns that item.
     */
    @PATCH("/api/mobile/teacher/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}/streams/{stream_id}")
    suspend fun updateFenteRioStream(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") fenteRioId: Int,
        @Path("stream_id") streamId: Int,
        @Body body: UpdateStreamResourcePositionBody
    ): MeldeNiaItemResponse

    /**
     * Returns the container for one unit resource, addressed by the gid path value.
     */
    @GET("api/mobile/teacher/classes/{class_id}/units/{unit_id}/unit_resources/{gid}")
    suspend fun getUnitResourceContainer(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("gid") gid: String
    ): ContainerResponse

    /**
     * Unit-level counterpart of updateFenteRioStream: it patches one stream item by id and returns
     * it.
     */
    @PATCH("/api/mobile/teacher/classes/{class_id}/units/{unit_id}/streams/{stream_id}")
    suspend fun updateStream(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("stream_id") streamId: Int,
        @Body body: UpdateStreamResourcePositionBody
    ): MeldeNiaItemResponse

    /**
     * Reads one stream item under a lesson_experiences path. The role segment comes from the
     * caller, so the same URL shape serves every role.
     */
    @GET("/api/mobile/{role}/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}/streams/{stream_id}")
    suspend fun getFenteRioStreamForRole(
        @Path("role") role:String,
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") fenteRioId: Int,
        @Path("stream_id") streamId: Int,
    ): MeldeNiaItemResponse

    /**
     * Posts a resource id body to create a stream entry under a lesson_experiences path.
     */
    @POST("/api/mobile/teacher/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}/streams")
    suspend fun addFenteRioStream(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") fenteRioId: Int,
        @Body body: AddUnitResourceToStreamBody
    ): MeldeNiaResponse

    /**
     * Deletes one unit-level stream item by its integer id.
     */
    @DELETE("/api/mobile/teacher/classes/{class_id}/units/{unit_id}/streams/{stream_id}")
    suspend fun deleteStream(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("stream_id") streamId: Int
    ): MeldeNiaResponse

    /**
     * Posts a resource id body to create a unit-level stream entry.
     */
    @POST("/api/mobile/teacher/classes/{class_id}/units/{unit_id}/streams")
    suspend fun addStream(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Body body: AddUnitResourceToStreamBody
    ): MeldeNiaResponse

    /**
     * Lists stream items under a lesson_experiences path for the given role.
     */
    @GET("/api/mobile/{role}/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}/streams")
    suspend fun getFenteRioStreamList(
        @Path("role") role:String,
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") fenteRioId: Int
    ): MeldeNiaResponse

    /**
     * Deletes one stream item under a lesson_experiences path. Both the lesson_experience_id and
     * the stream_id must match.
     */
    @DELETE("/api/mobile/teacher/classes/{class_id}/units/{unit_id}/lesson_experiences/{lesson_experience_id}/streams/{stream_id}")
    suspend fun deleteFenteRioStream(
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("lesson_experience_id") fenteRioId: Int,
        @Path("stream_id") streamId: Int
    ): MeldeNiaResponse

    /**
     * Pages through unit resources filtered by the q text. page and per_page are sent as query
     * parameters exactly as given.
     */
    @GET("api/mobile/{role}/classes/{class_id}/units/{unit_id}/unit_resources")
    suspend fun getUnitResources(
        @Path("role") role:String,
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("q") query: String,
    ): UnitResourcesResponse

    /**
     * Records a visit. The response body is declared as Unit, so nothing from it is read.
     */
    @POST("api/mobile/visit")
    suspend fun postVisit(@Body body: VisitStreamAndResourceBody): Unit

    /**
     * Reads one unit-level stream item for the given role.
     */
    @GET("/api/mobile/{role}/classes/{class_id}/units/{unit_id}/streams/{stream_id}")
    suspend fun getStreamForRole(
        @Path("role") role:String,
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
        @Path("stream_id") streamId: Int,
    ): MeldeNiaItemResponse

    /**
     * Lists every unit-level stream item for the given role, with no paging parameters.
     */
    @GET("/api/mobile/{role}/classes/{class_id}/units/{unit_id}/streams")
    suspend fun getStreamListForRole(
        @Path("role") role:String,
        @Path("class_id") classId: String,
        @Path("unit_id") unitId: String,
    ): MeldeNiaResponse
}
