/*
 * Creates a gallery through the repository's API, then uploads each file asset into it on the
 * repository's dispatcher. The gallery's gid from the creation call is passed as the resource type
 * of every upload. If an upload throws and a photos resource path exists, the gallery is deleted
 * by its gid and the exception is rethrown.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import co.quarira.mobilemanagebac.data.entity.FileAsset
import lesson.content.LessonContent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CreateGalleryResource(
    private val repository: UnitResourceRepository,
    private val title: String,
    private val description: String,
    private val isPrivate: Boolean,
    private val folderName: String,
    private val galleryName: String,
    private val coverName: String,
    private val files: List<FileAsset>
) {
    suspend operator fun invoke() {
        val api = repository.createApi()
        val request = LessonContent(
            title = title,
            description = description,
            postToStream = isPrivate,
            fenteRioId = folderName
        )
        // Each upload targets this gid, so a null gid throws IllegalStateException before any file
        // is sent.
        val gid = api.createGallery(
            classId = galleryName,
            unitId = coverName,
            body = request
        ).gid ?: throw IllegalStateException("Gallery gid is null")
        try {
            coroutineScope {
                withContext(repository.dispatcher) {
                    // Uploads run one after another in list order; an empty list leaves an empty
                    // gallery.
                    files.forEach { file ->
                        repository.uploadFilePart(
                            classId = galleryName,
                            unitId = coverName,
                            resourceType = gid,
                            fileAsset = file,
                            api = api
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Remove the partially created gallery before rethrowing
            val path = repository.resourcePathFor(StreamResourceType.PHOTOS) ?: return
            // The delete goes through a newly created API instance.
            repository.createApi().deleteResource(
                classId = galleryName,
                unitId = coverName,
                resourceType = path,
                gid = gid
            )
            throw e
        }
    }
}
