/*
 * Forwards the files adapter's row taps and more-icon taps to the files view's current action
 * listener, and drops them while that listener is null.
 */
package co.quarira.mobilemanagebac.submission.ui

import app.submission.files.SubmissionFile

class FilesAdapterCallback(
    private val filesView: StudentSubmissionFilesView,
) : SubmissionFilesAdapter.FileActionListener {

    override fun onFileClick(file: SubmissionFile) {
        filesView.actionListener?.onFileClick(file)
    }

    override fun onFileMoreClick(file: SubmissionFile) {
        filesView.actionListener?.onFileMenuClick(file)
    }
}
