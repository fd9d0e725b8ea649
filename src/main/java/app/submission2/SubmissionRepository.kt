/*
 * Fronts the dropbox and asset endpoints and turns Retrofit responses into GeneralResult or
 * NetworkResult values. Each dropbox call runs its request and turns an HttpException into an
 * error carrying its message. The Response then goes to toStudentSubmissionResult or
 * toSubmissionListResult, which check status, body and mapping before wrapping the model. Uploads
 * copy the content Uri to a temporary file before any request starts. DropboxApi is built from the
 * network manager's upload Retrofit instance, which is rebuilt when flagged, while AssetApi comes
 * from the service factory.
 */
package app.submission2

import android.net.Uri
import app.network.ApiServiceFactory
import app.network.UriFileHelper
import app.submission.AssetApi
import app.submission.DropboxApi
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.submission.data.api.response.StudentSubmissionResponse
import co.quarira.mobilemanagebac.submission.data.api.response.SubmissionListResponse
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import co.quarira.mobilemanagebac.submission.data.models.SubmissionList
import co.quarira.mobilemanagebac.submission.data.api.response.AssetResponse
import okhttp3.MultipartBody
import retrofit2.HttpException
import retrofit2.Response
import submission.mapping.StudentSubmissionMapper
import submission.mapping.SubmissionFileMapper
import submission.mapping.SubmissionMapperHolder

class SubmissionRepository(
    val apiManager: ApiServiceFactory,
    val contentHelper: UriFileHelper,
    val studentSubmissionMapper: StudentSubmissionMapper,
    val submissionListMapper: SubmissionMapperHolder,
    val responseMapper: SubmissionFileMapper,
    val localDateTimeParser: TimeZoneParser
) {

    /**
     * AssetApi supplies the function that sends the multipart part, so the Uri copy and error
     * handling in uploadFile also apply to asset uploads.
     */
    suspend fun uploadAsset(uri: Uri, fileName: String) =
        uploadFile(uri, fileName, getFileApi().uploadAssetReference())
    
    /**
     * The attachment id goes straight to the delete endpoint, and the result carries no payload.
     */
    suspend fun deleteSubmission(attachmentId: Int): NetworkResult<Unit> = executeRequest {
        getFileApi().deleteAsset(attachmentId)
    }
    
    suspend fun uploadFile(
        uri: Uri,
        fileName: String,
        assetReferenceProvider: suspend (MultipartBody.Part) -> AssetResponse
    ): NetworkResult<Int> {
        // Any exception from the copy ends the call here, not only I/O ones. It returns a Failure
        // whose cause and text both name the Uri, so no request is sent for a file that can't be
        // read.
        val tempFile = try {
            contentHelper.copyUriToTempFile(uri, "upload_asset")
        } catch (e: Exception) {
            val message = "Can't access file ($uri)"
            return NetworkResult.Error.Failure(IllegalStateException(message), message)
        }
        // The upload itself works on the temporary copy, and failures there are left to
        // executeRequest rather than the catch above.
        return executeRequest { uploadFile(tempFile, fileName, assetReferenceProvider) }
    }
    
    suspend fun getSubmissionOfStudent(dropboxId: Int, submissionID: Int): GeneralResult<StudentSubmission> {
        // Only HttpException is caught, so any other exception from the call reaches the caller,
        // and a null message falls back to Unknown error.
        val res = try {
            getSubmissionApi().getStudentSubmission(dropboxId, submissionID)
        } catch (e: HttpException) {
            return GeneralResult.error(e.message ?: "Unknown error")
        }
    
        return toStudentSubmissionResult(res)
    }
    
    /**
     * The checks run in order: a non-2xx status gives its HTTP status message, a missing body
     * gives Unknown error, and a mapper returning null also gives Unknown error. Only a mapped
     * model becomes success.
     */
    fun toStudentSubmissionResult(res: Response<StudentSubmissionResponse>): GeneralResult<StudentSubmission> {
        if (!res.isSuccessful) return GeneralResult.error(res.message())
        val body = res.body() ?: return GeneralResult.error("Unknown error")
        
        val result = studentSubmissionMapper.toStudentSubmission(body) ?: return GeneralResult.error("Unknown error")
        
        return GeneralResult.success(result)
    }
    
    suspend fun getDropboxCourseworkListOfStudents(dropboxId: Int): GeneralResult<SubmissionList> {
        val res = try {
            getSubmissionApi().getDropbox(dropboxId)
        } catch (e: HttpException) {
            return GeneralResult.error(e.message ?: "Unknown error")
        }
    
        return toSubmissionListResult(res)
    }
    
    fun toSubmissionListResult(res: Response<SubmissionListResponse>): GeneralResult<SubmissionList> {
        if (!res.isSuccessful) return GeneralResult.error(res.message())
        val body = res.body() ?: return GeneralResult.error("Unknown error")
        
        // Unlike the student mapper's result, this one is not checked for null, so whatever map
        // returns is wrapped as success.
        val result = submissionListMapper.map(body)
        
        return GeneralResult.success(result)
    }
    
    /**
     * Looks the submission up by username instead of submission id and reuses the same
     * student-submission checks.
     */
    suspend fun getMySubmission(username: String, dropboxId: Int): GeneralResult<StudentSubmission> {
        val res = try {
            getSubmissionApi().getSubmissionForRole(username, dropboxId)
        } catch (e: HttpException) {
            return GeneralResult.error(e.message ?: "Unknown error")
        }
    
        return toStudentSubmissionResult(res)
    }
    
    suspend fun lockSubmissionForStudent(dropboxId: Int, submissionID: Int): GeneralResult<StudentSubmission> {
        val res = try {
            getSubmissionApi().lockStudentSubmission(dropboxId, submissionID)
        } catch (e: HttpException) {
            return GeneralResult.error(e.message ?: "Unknown error")
        }
    
        return toStudentSubmissionResult(res)
    }
    
    suspend fun unlockSubmissionForStudent(dropboxId: Int, submissionID: Int): GeneralResult<StudentSubmission> {
        val res = try {
            getSubmissionApi().unlockStudentSubmission(dropboxId, submissionID)
        } catch (e: HttpException) {
            return GeneralResult.error(e.message ?: "Unknown error")
        }
    
        return toStudentSubmissionResult(res)
    }
    
    /**
     * Whole-dropbox lock and unlock both return a SubmissionListResponse, so they reuse the list
     * checks and mapper.
     */
    suspend fun lockDropboxSubmissionForAllStudents(dropboxId: Int): GeneralResult<SubmissionList> {
        val res = try {
            getSubmissionApi().lockDropbox(dropboxId)
        } catch (e: HttpException) {
            return GeneralResult.error(e.message ?: "Unknown error")
        }
    
        return toSubmissionListResult(res)
    }
    
    suspend fun unlockDropboxSubmissionForAllStudents(dropboxId: Int): GeneralResult<SubmissionList> {
        val res = try {
            getSubmissionApi().deleteDropboxLocks(dropboxId)
        } catch (e: HttpException) {
            return GeneralResult.error(e.message ?: "Unknown error")
        }
        
        return toSubmissionListResult(res)
    }
    
    fun getSubmissionApi(): DropboxApi {
        // Rebuild the upload Retrofit instance when the network manager flags it as stale
        if (apiManager.networkManager.needsRecreateUpload) {
            apiManager.networkManager.uploadRetrofit = apiManager.networkManager.createUploadRetrofit()
        }
        // Each call creates a new DropboxApi proxy from the current upload instance, so a rebuild
        // above takes effect at once.
        return apiManager.networkManager.uploadRetrofit.create(DropboxApi::class.java)
    }
    
    /**
     * Unlike getSubmissionApi, this makes no needsRecreateUpload check and lets the factory build
     * the AssetApi service directly.
     */
    fun getFileApi(): AssetApi {
        return apiManager.createService(AssetApi::class.java)
    }
    

}
