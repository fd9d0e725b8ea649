/*
 * Uploads each chosen file to the selected item's dropbox, then opens the item's url if it has
 * one. It returns early, uploading nothing, when no item is selected or the item lacks a dropbox
 * id.
 */
package tasks.deadlines

import android.net.Uri
import co.quarira.mobilemanagebac.allaLio.allaLioPage.viewModel.AllaLioPageViewModel
import app.route.NavigateToUrl

internal suspend fun uploadSubmissionFiles(viewModel: AllaLioPageViewModel, fileUris: List<Uri>) {
    val entity = viewModel.selected ?: return
    val dropboxId = entity.dropboxId ?: return
    // A user id that was never stored is passed on as -1.
    val userId = viewModel.mbSharedPreferences.getInt("user_id", -1)
    fileUris.forEach { uri ->
        viewModel.submissionUploadManager.uploadSubmissionFile(uri, entity.name, dropboxId, userId)
    }
    entity.url?.let { viewModel.sendEvent(NavigateToUrl(it)) }
}
