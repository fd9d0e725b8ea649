/*
 * Retrofit declarations for posting evidence to an activity and listing activities, obtained
 * through ValraViaRepository.getApi. In every route except the SL one, experience_name is placed
 * before "_activities", so "cas" yields cas_activities. The evidence kind is chosen by the final
 * path segment. The POST methods return nothing, so a call ends without data once the request
 * succeeds. The GET always sends approved=false as a fixed query.
 */
package meldarix.reflection.data

import co.quarira.mobilemanagebac.quickadd.valraVia.data.AlbumEvidencesBody
import co.quarira.mobilemanagebac.quickadd.valraVia.data.ExperienceActivitiesResponse
import co.quarira.mobilemanagebac.quickadd.valraVia.data.JournalEvidencesBody
import co.quarira.mobilemanagebac.quickadd.valraVia.data.WebsiteAndYouTubeEvidencesBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API for post-experience evidence endpoints.
 */
internal interface MeldaRixApi {

    /**
     * Website and YouTube posts share WebsiteAndYouTubeEvidencesBody; only the last path segment
     * differs, so the caller picks the endpoint rather than the body.
     */
    @POST("/api/mobile/student/ib/activities/{experience_name}_activities/{activity_id}/youtube_evidences")
    suspend fun postYoutubeEvidence(
        @Path("experience_name") experienceName: String,
        @Path("activity_id") activityId: Int,
        @Body body: WebsiteAndYouTubeEvidencesBody,
    )

    /**
     * Journal evidence carries text plus outcome ids and needs no prior upload; the same body type
     * is reused by postSlEvidence.
     */
    @POST("/api/mobile/student/ib/activities/{experience_name}_activities/{activity_id}/journal_evidences")
    suspend fun postJournalEvidence(
        @Path("experience_name") experienceName: String,
        @Path("activity_id") activityId: Int,
        @Body body: JournalEvidencesBody,
    )

    // =====================
    // Website Evidences
    // =====================

    @POST("/api/mobile/student/ib/activities/{experience_name}_activities/{activity_id}/website_evidences")
    suspend fun postWebsiteEvidence(
        @Path("experience_name") experienceName: String,
        @Path("activity_id") activityId: Int,
        @Body body: WebsiteAndYouTubeEvidencesBody,
    )

    // =====================
    // File Evidences
    // =====================

    @POST("/api/mobile/student/ib/activities/{experience_name}_activities/{activity_id}/file_evidences")
    suspend fun postFileEvidence(
        @Path("experience_name") experienceName: String,
        @Path("activity_id") activityId: Int,
        @Body body: FileEvidencesBody,
    )

    // =====================
    // Get Experience Activities
    // =====================

    /**
     * GET /api/mobile/student/ib/activities/[cas|sa|sl]_activities
     */
    @GET("/api/mobile/student/ib/activities/{experience_name}_activities?approved=false")
    suspend fun getExperienceActivities(
        @Path("experience_name") experienceName: String,
    ): ExperienceActivitiesResponse

    // =====================
    // Album Evidences
    // =====================

    @POST("/api/mobile/student/ib/activities/{experience_name}_activities/{activity_id}/album_evidences")
    suspend fun postAlbumEvidence(
        @Path("experience_name") experienceName: String,
        @Path("activity_id") activityId: Int,
        @Body body: AlbumEvidencesBody,
    )

    /**
     * This route has no experience_name placeholder: sl_activities is fixed and the last segment
     * is the generic "evidences". A kind-based path string would have nothing to fill here, so
     * callers pass only the activity id.
     */
    @POST("/api/mobile/student/ib/activities/sl_activities/{activity_id}/evidences")
    suspend fun postSlEvidence(
        @Path("activity_id") activityId: Int,
        @Body body: JournalEvidencesBody,
    )
}
