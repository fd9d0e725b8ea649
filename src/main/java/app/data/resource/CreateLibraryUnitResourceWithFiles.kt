/*
 * Creates a files library resource in a class, then fills it with files using the gid the server
 * returns: local assets without an id are uploaded, and existing class files that have an id are
 * added. If a step fails, the library is deleted through the FILES resource path before the error
 * is rethrown.
 */
package app.data.resource

import app.renvotec.repository.StreamResourceType
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import lesson.content.LessonContent

class CreateLibraryUnitResourceWithFiles(
    private val repository: UnitResourceRepository,
    private val title: String,
    private val description: String,
    private val postToStream: Boolean,
    private val fenteRioId: String,
    private val courseId: String,
    private val classId: String,
    private val files: List<FileAsset>,
    private val classFiles: List<ClassFile>,
) {
    suspend operator fun invoke() {
        val api = repository.createApi()
        val lessonData = LessonContent(title, description, postToStream, fenteRioId)
        // The gid names the new library for every upload, add and cleanup delete, so a null gid
        // fails at once, before any file work.
        val gid = api.createFilesLibrary(courseId, classId, lessonData).gid
            ?: error("Gallery gid is null")

        try {
            coroutineScope {
                // Uploads and adds run one after another on the repository's dispatcher, not in
                // parallel.
                withContext(repository.dispatcher) {
                    // Only assets with a null id are uploaded; assets that already have an id are
                    // skipped.
                    files.forEach { asset ->
                        if (asset.id == null) {
                            repository.uploadAsset(courseId, classId, gid, asset, api)
                        }
                    }
                    // Class files without an id are skipped without error.
                    classFiles.forEach { file ->
                        file.id?.let { repository.addFileToLibrary(courseId, classId, gid, it, api) }
                    }
                }
            }
        } catch (error: Exception) {
            // Remove the half-filled library before passing the failure on
            val resourcePath = repository.resourcePathFor(StreamResourceType.FILES) ?: return
            // A new API instance is created for the cleanup delete, which targets the library by
            // the gid returned above.
            repository.createApi().deleteResource(courseId, classId, resourcePath, gid)
            throw error
        }
    }
}
