/*
 * Uploads each chosen file and, for each upload that succeeds, appends it to the edit screen's
 * asset list with its server id and an upload timestamp. The loading flag is raised before the
 * loop and cleared after it. A failed upload sends a generic error message and leaves the asset
 * list unchanged.
 */
package deadline.edit.events

import android.net.Uri
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel
import app.route.ErrorMessage
import app.ui2.DateFormats
import org.threeten.bp.LocalDateTime

internal suspend fun EditDeadlineViewModel.`UploadSelectedFileCoroutine`(
    filesUris: List<Uri>
) {
    state = state.copy(loading = true)

    filesUris.forEach { uri ->
        val fileName = contentHelper.queryDisplayName(uri)
        val fileType = featureFlags.getFileType(fileName)
        submissionRepository.uploadAsset(uri, fileName)
            .doOnSuccess { id ->
                val assets = state.assets.toMutableList()
                // One timestamp feeds both the stored value and the display text, so the two
                // always match.
                val uploadedAt = LocalDateTime.now()
                val uploadedAtText = resourceManager.getFormattedString(
                    R.string.uploaded_at_s,
                    DateFormats.uiDateFormatter.format(uploadedAt),
                    DateFormats.uiTimeFormatter.format(uploadedAt)
                )
                // The asset keeps the id returned by the upload with no local uri, and is flagged
                // as new.
                assets.add(
                    FileAsset(
                        fileName = fileName,
                        fileType = fileType,
                        uploadedAt = uploadedAt,
                        uploadedAtText = uploadedAtText,
                        id = id,
                        uri = null,
                        newAsset = true
                    )
                )
                showLoadingAndRun(null)
                state = state.copy(assets = assets)
            }
            .doOnError {
                sendEvent(ErrorMessage(resourceManager.getString(R.string.something_went_wrong)))
            }
    }

    state = state.copy(loading = false)
}
