/*
 * Uploads the picked URIs as photo assets, then creates a student photos resource holding only the
 * returned assets, with every other body argument null.
 */
package app.portfolio.data

import android.net.Uri
import filetype.FileType
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.portfolio.data.request.CreatePhotosResourceBody

internal class CreatePhotosStudentAction(
    private val uris: List<Uri>,
    private val repository: PortfolioResourceRepository,
) {
    suspend fun execute() {
        val urls = uris.map { FileAsset("", FileType.UNKNOWN, url = it.toString(), newAsset = true) }
        // Uploads are marked as photos here, unlike the student files action.
        val fileAssets = repository.uploadFileAssets(urls, isPhoto = true)
        repository.resourceService.createStudentPhotosResource(
            CreatePhotosResourceBody(null, null, null, null, fileAssets, null, null)
        )
    }
}
