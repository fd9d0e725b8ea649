/*
 * Declares Retrofit endpoints for dropbox submissions: teachers fetch a dropbox and single student
 * submissions, lock or unlock a whole dropbox or one student's submission, and attach an asset for
 * a student, while students submit their own work. Lock state is set by POST and cleared by DELETE
 * on the same locks path. Calls that return Response let callers read the status code; the others
 * return the decoded body and throw on failure.
 */
package app.submission

import co.quarira.mobilemanagebac.submission.data.api.body.AssetIdBody
import co.quarira.mobilemanagebac.submission.data.api.response.OnlineAssessmentSubmissionListResponse
import co.quarira.mobilemanagebac.submission.data.api.response.StudentSubmissionResponse
import co.quarira.mobilemanagebac.submission.data.api.response.SubmissionListResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface DropboxApi {
    @GET("/api/mobile/teacher/dropboxes/{dropbox_id}")
    suspend fun getDropbox(
        @Path("dropbox_id") dropboxId: Int
    ): Response<SubmissionListResponse>

    /**
     * This is the teacher-side counterpart of submitStudentWork, addressing the student by id in
     * the path.
     */
    @PATCH("/api/mobile/teacher/dropboxes/{dropbox_id}/submissions/{student_id}")
    suspend fun updateStudentSubmission(
        @Path("dropbox_id") dropboxId: Int,
        @Path("student_id") studentId: Int,
        @Body assetId: AssetIdBody
    ): StudentSubmissionResponse

    /**
     * Removes the lock that lockDropbox creates and returns a submission list response.
     */
    @DELETE("/api/mobile/teacher/dropboxes/{dropbox_id}/locks")
    suspend fun deleteDropboxLocks(
        @Path("dropbox_id") dropboxId: Int
    ): Response<SubmissionListResponse>

    @PATCH("/api/mobile/student/dropboxes/{dropbox_id}/submission")
    suspend fun submitStudentWork(
        @Path("dropbox_id") dropboxId: Int,
        @Body assetId: AssetIdBody
    ): StudentSubmissionResponse

    @GET("/api/mobile/teacher/dropboxes/{dropbox_id}/submissions/{student_id}")
    suspend fun getStudentSubmission(
        @Path("dropbox_id") dropboxId: Int,
        @Path("student_id") studentId: Int
    ): Response<StudentSubmissionResponse>

    @POST("/api/mobile/teacher/dropboxes/{dropbox_id}/locks")
    suspend fun lockDropbox(
        @Path("dropbox_id") dropboxId: Int
    ): Response<SubmissionListResponse>

    /**
     * The role is inserted verbatim into the path, so it must match a server path segment such as
     * the teacher or student prefixes used elsewhere here.
     */
    @GET("/api/mobile/{role}/online_assessments/{online_assessment_id}")
    suspend fun getOnlineAssessment(
        @Path("role") role: String,
        @Path("online_assessment_id") assessmentId: Int
    ): OnlineAssessmentSubmissionListResponse

    @POST("/api/mobile/teacher/dropboxes/{dropbox_id}/submissions/{student_id}/locks")
    suspend fun lockStudentSubmission(
        @Path("dropbox_id") dropboxId: Int,
        @Path("student_id") studentId: Int
    ): Response<StudentSubmissionResponse>

    @DELETE("/api/mobile/teacher/dropboxes/{dropbox_id}/submissions/{student_id}/locks")
    suspend fun unlockStudentSubmission(
        @Path("dropbox_id") dropboxId: Int,
        @Path("student_id") studentId: Int
    ): Response<StudentSubmissionResponse>

    @GET("/api/mobile/{role}/dropboxes/{dropbox_id}/submission")
    suspend fun getSubmissionForRole(
        @Path("role") role: String,
        @Path("dropbox_id") dropboxId: Int
    ): Response<StudentSubmissionResponse>
}
