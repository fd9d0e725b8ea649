/*
 * Holds what the edit actions and upload flows share. It builds a UnitResourceApi from the service
 * factory and maps each resource type to its URL segment. It also offers helpers that upload a
 * file or attach an asset. Those helpers take the api as a parameter, so one instance can serve
 * several calls.
 */
package app.data.resource

import android.net.Uri
import app.network.ApiServiceFactory
import app.network.UriFileHelper
import app.renvotec.repository.StreamResourceType
import app.submission2.SubmissionRepository
import co.quarira.mobilemanagebac.data.entity.FileAsset
import kotlinx.coroutines.CoroutineDispatcher
import lesson.content.AssetRef
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UnitResourceRepository(
    private val apiManager: ApiServiceFactory,
    private val contentHelper: UriFileHelper,
    private val fileUploader: SubmissionRepository,
    val dispatcher: CoroutineDispatcher,
) {
    
    /**
     * Asks the factory for the service each time it is called. Each edit action calls it once per
     * invoke.
     */
    fun createApi(): UnitResourceApi = apiManager.createService(UnitResourceApi::class.java)
    
    /**
     * Gives the URL path segment for a resource type. WEBSITE and VIDEO share "websites".
     * Any type not listed returns null, and callers treat null as "do nothing".
     */
    fun resourcePathFor(resourceType: StreamResourceType): String? {
        return when (resourceType) {
            StreamResourceType.WEBSITE,
            StreamResourceType.VIDEO,
            -> "websites"
            
            StreamResourceType.PHOTOS -> "galleries"
            StreamResourceType.FILES -> "files_libraries"
            StreamResourceType.NOTES -> "journals"
            StreamResourceType.OSC_STUDY -> "exercises"
            
            else -> null
        }
    }
    
    
    /**
     * Parses fileAsset.url and uploads it through SubmissionRepository. Through doOnSuccess, the
     * result is passed to an AddFileToLibraryBody built from this repository, unitId, studentName,
     * resourceType and api.
     */
    suspend fun uploadAsset(
        unitId: String,
        studentName: String,
        resourceType: String,
        fileAsset: FileAsset,
        api: UnitResourceApi,
    ) {
        val fileUri = Uri.parse(fileAsset.url)
        fileUploader.uploadAsset(fileUri, fileAsset.fileName).doOnSuccess { AddFileToLibraryBody(this, unitId, studentName, resourceType, api)(it) }
    }
    
    suspend fun uploadFilePart(
        classId: String,
        unitId: String,
        resourceType: String,
        fileAsset: FileAsset,
        api: UnitResourceApi,
    ) {
        val fileUri = Uri.parse(fileAsset.url)
        // Copies the Uri's content into a temp file so OkHttp can send it with asRequestBody. The
        // server receives fileAsset.fileName as the filename, not the temp file's name.
        val tempFile = contentHelper.copyUriToTempFile(fileUri, "temp_file")
        
        val requestBody = tempFile.asRequestBody()
        val multipart = MultipartBody.Part.createFormData(
            name = "file",
            filename = fileAsset.fileName,
            body = requestBody
        )
        // resourceType is passed as the gallery gid, so callers must give the gallery's gid here,
        // not a path segment like "galleries".
        api.uploadGalleryPhoto(
            classId = classId,
            unitId = unitId,
            galleryGid = resourceType,
            file = multipart,
        )
    }
    
    suspend fun addFileToLibrary(
        classId: String,
        unitId: String,
        resourceType: String,
        fileId: Int,
        api: UnitResourceApi,
    ) {
        // Wraps fileId in an AssetRef. As in uploadFilePart, resourceType is used as the library's
        // gid.
        val ref = AssetRef(assetId = fileId)
        api.addFileToLibrary(
            classId = classId,
            unitId = unitId,
            libraryGid = resourceType,
            assetRef = ref
        )
    }
}
