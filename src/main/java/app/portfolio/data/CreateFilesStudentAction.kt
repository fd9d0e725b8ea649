/*
 * Uploads the picked URIs through the repository as non-photo assets, then creates a student files
 * resource whose only non-null argument is the upload result.
 */
package app.portfolio.data

import android.net.Uri
import filetype.FileType
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.portfolio.data.request.CreateFilesResourceBody

internal class CreateFilesStudentAction(
    private val uris: List<Uri>,
    private val repository: PortfolioResourceRepository,
) {
    suspend fun execute() {
        // Each URI's string form becomes the url of an asset flagged newAsset with type UNKNOWN.
        val urls = uris.map { FileAsset("", FileType.UNKNOWN, url = it.toString(), newAsset = true) }
        val fileAssets = repository.uploadFileAssets(urls, isPhoto = false)
        repository.resourceService.createStudentFilesResource(
            CreateFilesResourceBody(null, null, null, null, fileAssets, null, null)
        )
    }
}
