/*
 * Uploads picked files to the selected task's dropbox one after another, then opens the task's url
 * if it has one.
 */
package zensanor

import android.net.Uri
import app.route.ErrorMessage
import app.route.NavigateToUrl
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel

internal suspend fun uploadSubmissionFilesJob(viewModel: TasksRosterViewModel, uris: List<Uri>) {
    // Without a selected task or a dropbox id, nothing is uploaded or announced.
    val task = viewModel.selectedTask ?: return
    val taskId = task.dropboxId ?: return
    // Falls back to -1 when no user id has been saved.
    val userId = viewModel.sharedPreferences.getInt("user_id", -1)

    viewModel.sendEvent(ErrorMessage(viewModel.resourceProvider.getString(R.string.uploading)))

    // Files are sent in list order; a task without a name uses the current time in milliseconds.
    uris.forEach { uri ->
        viewModel.uploadRepository.uploadFile(
            place = uri,
            name = task.name ?: System.currentTimeMillis().toString(),
            taskId = taskId,
            userId = userId
        )
    }
    task.url?.let { url ->
        viewModel.sendEvent(NavigateToUrl(url = url))
    }
}
