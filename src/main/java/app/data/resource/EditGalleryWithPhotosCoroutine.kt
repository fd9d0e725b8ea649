/*
 * Saves an edited gallery by first sending its new title and description, then, on the repository
 * dispatcher, uploading assets that have no id yet and deleting stored photos that no asset still
 * refers to. A single api instance is created once and shared by all three steps, and the steps
 * run one after another in that order.
 */
package app.data.resource

import co.quarira.mobilemanagebac.data.entity.FileAsset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import lesson.content.TitledItem

class EditGalleryWithPhotosCoroutine(
    private val repository: UnitResourceRepository,
    private val name: String,
    private val description: String,
    private val courseId: String,
    private val unitId: String,
    private val streamId: String,
    private val assets: List<FileAsset>,
    private val photos: List<FileAsset>,
) {
    suspend operator fun invoke() {
        val api = repository.createApi()
        api.updateGallery(courseId, unitId, streamId, TitledItem(name, description))
        coroutineScope {
            withContext(repository.dispatcher) {
                // An asset with a null id has not been stored yet, so it is the only kind that
                // gets uploaded; assets that already have an id are left alone.
                assets.filter { it.id == null }.forEach { file ->
                    repository.uploadFilePart(courseId, unitId, streamId, file, api)
                }
                // A photo survives only if some asset has an equal id. For example, photos 1, 2, 3
                // with assets 1, 3, new deletes only photo 2.
                photos.filter { photo -> assets.none { it.id == photo.id } }.forEach { deleted ->
                    api.deleteGalleryPhoto(courseId, unitId, streamId, deleted.id?.toString().orEmpty())
                }
            }
        }
    }
}
