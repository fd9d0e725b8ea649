/*
 * Holds the state of one student's submission screen for one dropbox, keyed by the dropbox and
 * student ids read from the saved state. Data flows from loadSubmissionData through
 * applySubmission, which adds any pending upload as a selected file, then through buildUiState to
 * setState. An upload that the upload manager reports for the same ids triggers another load. File
 * actions either send one-off events to the screen or change the repository and then reload.
 */
package co.quarira.mobilemanagebac.submission.viewModel

import roster.action.ActionHandler
import roster.action.DocumentPreviewHolder
import roster.action.StringEvent
import roster.action.NoOpEvent
import android.net.Uri
import submission.coroutines.onLockSubmissionClick
import submission.coroutines.uploadSubmissionFiles
import app.analytics.AmplitudeLogger.TriggerAction
import android.content.ContentResolver
import androidx.lifecycle.SavedStateHandle
import app.base.StateViewModel
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import app.submission.files.SubmissionFile
import files.FileTypeManager
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.submission2.DocumentPreviewRepository
import app.submission2.SubmissionRepository
import app.ui2.ResourceHelper
import app.submission3.SubmissionUploadManager
import co.quarira.mobilemanagebac.domain.common.onSuccess
import kotlinx.collections.immutable.persistentListOf

class SubmissionViewModel(
    savedStateHandle: SavedStateHandle,
    val submissionRepository: SubmissionRepository,
    private val documentPreviewRepository: DocumentPreviewRepository,
    internal val submissionUploadManager: SubmissionUploadManager,
    val resourceManager: ResourceHelper,
    val fileFactory: FileTypeManager,
) : StateViewModel<SubmissionUiState>(
    initialState = SubmissionUiState(
        studentName = null,
        submissionFileList = persistentListOf(),
        submissionStatusLabelList = persistentListOf(),
        lockedState = false,
        emptyState = false,
        hasPendingUploads = false,
        secondarySubmitButtonVisibilityState = false,
        uploadingDisabled = false,
        openingDate = savedStateHandle.get("KEY_OPENING_DATE")
    )
), ActionHandler {

    /**
     * A value saved as a String makes get<Int> throw ClassCastException, so it is parsed instead.
     * A missing or non-numeric value gives 0, so "42" becomes 42 and "abc" becomes 0.
     */
    val dropboxId: Int = try {
        savedStateHandle.get<Int>("dropbox_id") ?: 0
    } catch (ex: ClassCastException) {
        savedStateHandle.get<String>("dropbox_id")?.toIntOrNull() ?: 0
    }

    val studentId: Int = try {
        savedStateHandle.get<Int>("student_id") ?: 0
    } catch (ex: ClassCastException) {
        savedStateHandle.get<String>("student_id")?.toIntOrNull() ?: 0
    }

    val eventName: String = savedStateHandle.get<String>("event_name") ?: ""

    /**
     * The flow is launched in the view model's scope, so it stops collecting when that scope ends.
     * Only requests matching both ids cause a reload.
     */
    init {
        loadSubmissionData()

        // Reload whenever an upload for this dropbox and student reports a change
        submissionUploadManager.submissionRequestFlow.onEach { request ->
            if (request.dropboxId == dropboxId && request.studentId == studentId) {
                loadSubmissionData()
            }
        }.launchIn(scope)
    }

    /**
     * For example, 2 assets plus a pending upload give 3 files, with uploadingDisabled true,
     * emptyState false and the secondary button visible.
     */
    suspend fun applySubmission(submission: StudentSubmission) {

        val fileList = appendPendingSubmissionToListIfExists(submission.assets)

        var state = getState().copy(
            studentName = submission.student?.fullName,
            submissionFileList = fileList.toImmutableList(),
            submissionStatusLabelList = submission.labels.toImmutableList(),
            uploadingDisabled = hasAnnotatedFile(fileList)
        )

        val isEmptyState = fileList.isEmpty()
        val isLockedState = submission.locked

        state = buildUiState(isEmptyState, isLockedState, state)
        setState(state)
    }

    /**
     * Every other field is kept from the given state. The secondary submit button shows exactly
     * when the list is not empty.
     */
    internal fun buildUiState(isEmptyState: Boolean, isLockedState: Boolean, state: SubmissionUiState): SubmissionUiState {
        return state.copy(
            lockedState = isLockedState,
            emptyState = isEmptyState,
            secondarySubmitButtonVisibilityState = !isEmptyState
        )
    }

    /** The empty screen's submit button asks the screen to open the file picker. */
    fun onPrimarySubmitButtonClick() {
        sendEvent(NoOpEvent())
    }

    /** The toolbar's submit icon, shown once files exist, opens the same file picker. */
    fun onSecondarySubmitButtonClick() {
        sendEvent(NoOpEvent())
    }

    /**
     * The lock handling runs in the onLockSubmissionClick extension, which receives this view
     * model.
     */
    fun onLockButtonClick() {
        scope.launch { onLockSubmissionClick(this@SubmissionViewModel) }
    }

    /** Uploads the files picked in the file picker for this dropbox and student. */
    fun addFileUriList(files: List<Uri>) {
        scope.launch { uploadSubmissionFiles(files) }
    }

    override fun performAction(resolver: ContentResolver, item: SubmissionFile, response: ActionItemResponse) {
        logScreenEvent(ActionType.DOWNLOAD)
        scope.launch {
            response.url?.let {
                val fullPath = it.replace("file://", "")

                sendEvent(
                    StringEvent(
                        value = fullPath
                    )
                )
            }
        }
    }

    /**
     * After the manager cancels, the selected entries are removed from the current list without
     * reloading. The locked flag is carried over from the current state.
     */
    override fun cancelUploading() {
        scope.launch {
            submissionUploadManager.cancelSubmissionUpload(dropboxId, studentId)

            var files = getState().submissionFileList.toMutableList()
            files.removeIf { it.selected }

            var state = getState().copy(
                submissionFileList = files.toImmutableList(),
                uploadingDisabled = hasAnnotatedFile(files)
            )

            val isEmptyState = files.isEmpty()
            val isLockedState = state.lockedState

            state = buildUiState(isEmptyState, isLockedState, state)
            setState(state)
        }
    }

    /**
     * loadSubmissionData starts its own coroutine, so hideLoading here runs without waiting for
     * the reload, and the reload shows and hides loading itself.
     */
    override fun deleteAction(item: SubmissionFile) {
        scope.launch {
            showLoading()
            submissionRepository.deleteSubmission(item.id)
            loadSubmissionData()
            hideLoading()
        }
    }

    /**
     * The preview event is sent only on success. Loading is hidden whatever the result.
     */
    override fun annotate(fileItem: SubmissionFile) {
        logScreenEvent(ActionType.ANNOTATE)
        scope.launch {
            showLoading()
            documentPreviewRepository.createDocumentPreview(fileItem.gid).onSuccess { preview ->
                sendEvent(DocumentPreviewHolder(document = preview))
            }
            hideLoading()
        }
    }

    /**
     * The pending request comes from the upload manager's repository. It is added after the loaded
     * assets and marked selected, which is the flag hasAnnotatedFile checks. With no request, the
     * input list is returned unchanged.
     */
    private suspend fun appendPendingSubmissionToListIfExists(fileList: List<SubmissionFile>): List<SubmissionFile> {
        val pendingSubmission = submissionUploadManager.submissionRepository.getSubmissionRequestById(dropboxId, studentId)
            ?: return fileList
        return fileList.toMutableList().apply {
            add(
                element = pendingSubmission.toSubmissionFile(fileFactory).apply {
                    selected = true
                }
            )
        }
    }

    /**
     * Returns true when any entry has selected set, and false for an empty list.
     */
    fun hasAnnotatedFile(fileList: List<SubmissionFile>): Boolean {
        return fileList.any { it.selected }
    }

    override fun initialize() {
        loadSubmissionData()
    }

    /**
     * On failure applySubmission is skipped, so the previous state stays as it was.
     */
    private fun loadSubmissionData() {
        scope.launch {
            showLoading()
            submissionRepository.getSubmissionOfStudent(dropboxId, studentId).onSuccess { submission ->
                applySubmission(submission)
            }
            hideLoading()
        }
    }

    /**
     * getActionName gives the lowercase string that logScreenEvent receives through TriggerAction.
     */
    enum class ActionType(private val value: String) : TriggerAction {
        DELETE("delete"), DOWNLOAD("download"), ANNOTATE("annotate");

        override fun getActionName(): String = value
    }
}
