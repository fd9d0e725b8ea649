/*
 * Applies library edits in a fixed order: it updates the title and description, uploads new
 * assets, links the chosen class files into the library, and then removes library files no longer
 * listed among the assets. Every request reuses one api created at the start, and all steps after
 * the first run one after another on the repository dispatcher.
 */
package app.data.resource

import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.garriNexDirectory.data.model.ClassFile
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import lesson.content.TitledItem

/**
 * Обновление ресурса **library**.
 */
class EditLibraryWithFilesCoroutine(
    private val repository: UnitResourceRepository,
    private val name: String,
    private val description: String,
    private val courseId: String,
    private val unitId: String,
    private val streamId: String,
    private val assets: List<FileAsset>,
    private val classFiles: List<ClassFile>,
    private val files: List<FileAsset>,
) {
    suspend operator fun invoke() {
        val api = repository.createApi()
        api.updateFilesLibrary(courseId, unitId, streamId, TitledItem(name, description))
        coroutineScope {
            withContext(repository.dispatcher) {
                // Only assets without an id are uploaded, since an id marks one that is already
                // stored.
                assets.filter { it.id == null }.forEach { asset ->
                    repository.uploadAsset(courseId, unitId, streamId, asset, api)
                }
                // Class files whose id is null are skipped silently rather than failing the edit.
                classFiles.forEach { file ->
                    file.id?.let { fid ->
                        repository.addFileToLibrary(courseId, unitId, streamId, fid, api)
                    }
                }
                // A file is deleted when no asset shares its id. For example, files 4, 5 with
                // assets 5, new remove file 4 only.
                files.filter { file -> assets.none { it.id == file.id } }.forEach { file ->
                    api.deleteLibraryFile(courseId, unitId, streamId, file.id?.toString().orEmpty())
                }
            }
        }
    }
}
