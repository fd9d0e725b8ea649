/*
 * Uploads each chosen Uri in list order and keeps loading on for the whole loop. For each file it
 * looks up the display name and uses that name to find the file type. A successful upload appends
 * a FileAsset to state.assets, marked newAsset and holding the returned id and a formatted upload
 * time. A failed upload sends a generic error message and the loop goes on to the next uri.
 */
package app.editevent

import android.net.Uri
import app.route.ErrorMessage2
import app.ui2.DateFormats
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.FileAsset
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel
import org.threeten.bp.LocalDateTime

suspend fun EditEventViewModel.uploadSelectedFilesJob(srcUris: List<Uri>) {
    state = state.copy(loading = true)
    srcUris.forEach { uri ->
        val name = contentHelper.queryDisplayName(uri)
        val type = fileTypeManager.getFileType(name)

        studentRepository.uploadAsset(uri, name).doOnSuccess { uploadedFileId ->
            val assets = state.assets.toMutableList()
            // One timestamp is stored on the asset and also formatted into the date and time text,
            // so the two always match.
            val instant = LocalDateTime.now()
            val dateFormatter = DateFormats.uiDateFormatter
            val timeFormatter = DateFormats.uiTimeFormatter
            val date = dateFormatter.format(instant)
            val time = timeFormatter.format(instant)
            val uploadedAt = resourceManager.getFormattedString(R.string.uploaded_at_s, date, time)
            assets.add(
                FileAsset(
                    name,
                    type,
                    instant,
                    uploadedAt,
                    uploadedFileId,
                    null,
                    newAsset = true
                )
            )

            onLoadFailed(null)

            state = state.copy(assets = assets)
        }.doOnError {
            sendEvent(ErrorMessage2(resourceManager.getString(R.string.something_went_wrong)))
        }
    }
    // This runs after the loop over every uri, whether uploads succeeded or failed. With an empty
    // list, loading just switches on and then off.
    state = state.copy(loading = false)
}
