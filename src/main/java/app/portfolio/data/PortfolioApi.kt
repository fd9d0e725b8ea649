/*
 * Declares the Retrofit HTTP endpoints for portfolio timelines, single resources and program
 * portfolio settings, and for creating, editing, deleting and purging the audio descriptions of
 * photo, file, website and note resources. Most resource operations come in pairs. A student
 * variant acts on the caller's own portfolio, and a teacher variant adds a student_id path
 * segment. Retrofit builds each request from the annotations: @Path values go into the URL by
 * name, @Query values become query parameters, and @Body objects are serialized by the configured
 * converter. Every function is suspend, so a non-2xx reply surfaces as an exception thrown from
 * the call.
 */
package app.portfolio.data

import co.quarira.mobilemanagebac.portfolio.data.request.CreateFilesResourceBody
import co.quarira.mobilemanagebac.portfolio.data.request.CreateNoteResourceBody
import co.quarira.mobilemanagebac.portfolio.data.request.CreatePhotosResourceBody
import co.quarira.mobilemanagebac.portfolio.data.request.CreateWebsiteResourceBody
import co.quarira.mobilemanagebac.portfolio.data.response.LoggableResponse
import co.quarira.mobilemanagebac.portfolio.data.response.PortfolioResourceItemResponse
import co.quarira.mobilemanagebac.portfolio.data.response.PortfolioSettingsResponse
import co.quarira.mobilemanagebac.portfolio.data.response.PortfolioTimelineListResponse
import editrequest.body.EditFilesResourceBody
import editrequest.body.EditNoteResourceBody
import editrequest.body.EditPhotosResourceBody
import editrequest.body.EditWebsiteResourceBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PortfolioApi {

    /**
     * The {role} segment picks whose timeline is read. Retrofit drops a null startTime or endTime,
     * while starred, page and per_page are always sent. The types[] list goes out as one repeated
     * types[] parameter per element.
     */
    @GET("/api/mobile/{role}/portfolio/timeline")
    suspend fun getTimeline(
        @Path("role") role: String,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("starred") starred: Boolean,
        @Query("types[]") filter: List<String?>?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): PortfolioTimelineListResponse

    @GET("/api/mobile/student/portfolio/resources/{resource_type}/{resource_id}")
    suspend fun getStudentResource(
        @Path("resource_type") resourceType: String,
        @Path("resource_id") resourceId: Int
    ): LoggableResponse

    /**
     * Path values bind by name, not position. student_id is last in the signature but first in the
     * URL. Since resourceId and studentId are both Int, swapping them at a call site compiles yet
     * requests a different resource.
     */
    @GET("/api/mobile/teacher/portfolio/students/{student_id}/resources/{resource_type}/{resource_id}")
    suspend fun getTeacherResource(
        @Path("resource_type") resourceType: String,
        @Path("resource_id") resourceId: Int,
        @Path("student_id") studentId: Int
    ): LoggableResponse

    /***
     *      [student_id] The student whose timeline this belongs to.
     */
    @GET("/api/mobile/{role}/portfolio/students/{student_id}/timeline")
    suspend fun getStudentTimeline(
        @Path("role") role: String,
        @Path("student_id") studentId: Int,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
        @Query("starred") starred: Boolean,
        @Query("types[]") filter: List<String?>?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): PortfolioTimelineListResponse

    /***
     *      [student_id] The student whose timeline this belongs to.
     */
    @GET("/api/mobile/teacher/portfolio/students/{student_id}/timeline/{id}")
    suspend fun getTeacherTimelineItem(
        @Path("student_id") studentId: Int,
        @Path("id") id: Int
    ): PortfolioResourceItemResponse

    /**
     * Single-item counterpart of getTimeline, returning the same PortfolioResourceItemResponse
     * type that getTeacherTimelineItem returns.
     */
    @GET("/api/mobile/{role}/portfolio/timeline/{id}")
    suspend fun getTimelineItem(@Path("role") role: String, @Path("id") id: Int): PortfolioResourceItemResponse


    /**
     * Settings are keyed by a program uid string rather than by student or role.
     */
    @GET("/api/mobile/school/programs/{program_uid}/portfolio_settings")
    suspend fun getPortfolioSettings(@Path("program_uid") programUid: String): PortfolioSettingsResponse

    /**
     * Create calls return Unit, so any response body is discarded. The caller learns only of
     * success or a thrown failure, and gets no id for the new resource.
     */
    @POST("/api/mobile/student/portfolio/resources/photos")
    suspend fun createStudentPhotosResource(@Body body: CreatePhotosResourceBody)

    /**
     * The teacher create and update calls take student_id as a String, while the teacher get,
     * delete and purge calls take an Int.
     */
    @POST("/api/mobile/teacher/portfolio/students/{student_id}/resources/photos")
    suspend fun createTeacherPhotosResource(
        @Path("student_id") studentId: String,
        @Body body: CreatePhotosResourceBody
    )

    @POST("/api/mobile/student/portfolio/resources/files")
    suspend fun createStudentFilesResource(@Body body: CreateFilesResourceBody)

    @POST("/api/mobile/teacher/portfolio/students/{student_id}/resources/files")
    suspend fun createTeacherFilesResource(
        @Path("student_id") studentId: String,
        @Body body: CreateFilesResourceBody
    )

    @POST("/api/mobile/student/portfolio/resources/websites")
    suspend fun createStudentWebsiteResource(@Body body: CreateWebsiteResourceBody)

    @POST("/api/mobile/teacher/portfolio/students/{student_id}/resources/websites")
    suspend fun createTeacherWebsiteResource(
        @Path("student_id") studentId: String,
        @Body body: CreateWebsiteResourceBody
    )

    @POST("/api/mobile/student/portfolio/resources/notes")
    suspend fun createStudentNoteResource(@Body body: CreateNoteResourceBody)

    @POST("/api/mobile/teacher/portfolio/students/{student_id}/resources/notes")
    suspend fun createTeacherNoteResource(
        @Path("student_id") studentId: String,
        @Body body: CreateNoteResourceBody
    )

    @DELETE("/api/mobile/student/portfolio/resources/{resource_type}/{resource_id}")
    suspend fun deleteStudentResource(
        @Path("resource_type") resourceType: String,
        @Path("resource_id") resourceId: Int
    )

    /**
     * Uses the same by-name binding as getTeacherResource, with two Int path values that are easy
     * to swap.
     */
    @DELETE("/api/mobile/teacher/portfolio/students/{student_id}/resources/{resource_type}/{resource_id}")
    suspend fun deleteTeacherResource(
        @Path("resource_type") resourceType: String,
        @Path("resource_id") resourceId: Int,
        @Path("student_id") studentId: Int
    )

    /**
     * Unlike create, update calls return the edited resource as a LoggableResponse and take
     * Edit*Body rather than Create*Body types.
     */
    @PUT("/api/mobile/student/portfolio/resources/photos/{id}")
    suspend fun updateStudentPhotoResource(
        @Path("id") id: Int,
        @Body body: EditPhotosResourceBody
    ): LoggableResponse

    /**
     * id comes before student_id here, although the URL puts student_id first.
     */
    @PUT("/api/mobile/teacher/portfolio/students/{student_id}/resources/photos/{id}")
    suspend fun updateTeacherPhotoResource(
        @Path("id") id: Int,
        @Path("student_id") studentId: String,
        @Body body: EditPhotosResourceBody
    ): LoggableResponse

    @PUT("/api/mobile/student/portfolio/resources/files/{id}")
    suspend fun updateStudentFileResource(
        @Path("id") id: Int,
        @Body body: EditFilesResourceBody
    ): LoggableResponse

    @PUT("/api/mobile/teacher/portfolio/students/{student_id}/resources/files/{id}")
    suspend fun updateTeacherFileResource(
        @Path("id") id: Int,
        @Path("student_id") studentId: String,
        @Body body: EditFilesResourceBody,
    ): LoggableResponse

    @PUT("/api/mobile/student/portfolio/resources/websites/{id}")
    suspend fun updateStudentWebsiteResource(
        @Path("id") id: Int,
        @Body body: EditWebsiteResourceBody
    ): LoggableResponse

    @PUT("/api/mobile/teacher/portfolio/students/{student_id}/resources/websites/{id}")
    suspend fun updateTeacherWebsiteResource(
        @Path("id") id: Int,
        @Path("student_id") studentId: String,
        @Body body: EditWebsiteResourceBody
    ): LoggableResponse

    @PUT("/api/mobile/student/portfolio/resources/notes/{id}")
    suspend fun updateStudentNoteResource(
        @Path("id") id: Int,
        @Body body: EditNoteResourceBody
    ): LoggableResponse

    @PUT("/api/mobile/teacher/portfolio/students/{student_id}/resources/notes/{id}")
    suspend fun updateTeacherNoteResource(
        @Path("id") id: Int,
        @Path("student_id") studentId: String,
        @Body body: EditNoteResourceBody
    ): LoggableResponse

    /**
     * Targets the purge_audio_description sub-path, which is the deleteStudentResource URL plus
     * one segment.
     */
    @DELETE("/api/mobile/student/portfolio/resources/{resource_type}/{resource_id}/purge_audio_description")
    suspend fun purgeStudentAudioDescription(
        @Path("resource_type") resourceType: String,
        @Path("resource_id") resourceId: Int
    )

    @DELETE("/api/mobile/teacher/portfolio/students/{student_id}/resources/{resource_type}/{resource_id}/purge_audio_description")
    suspend fun purgeTeacherAudioDescription(
        @Path("resource_type") resourceType: String,
        @Path("resource_id") resourceId: Int,
        @Path("student_id") studentId: Int
    )
}
