/*
 * Applies a loaded event to screen state, then launches a coroutine in the view model's scope to
 * fetch matching submission data for the user's role. An event with an online assessment id
 * fetches assessment submissions. Otherwise the teacher gets the list of student coursework, and
 * any other role gets its own submission. Each write copies the latest state at write time, so
 * other fields set meanwhile are kept.
 */
package app.eventscreen.coroutines

import app.submission2.getOnlineAssessmentSubmissionData
import app.ui2.UserRole
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import kotlinx.coroutines.launch

class LoadEventSuccessContinuation internal constructor(
    private val viewModel: EventViewModel,
) {

    fun onSuccess(
        eventOverview: EventEntity
    ) {
        // The event and updateRte are stored before any fetch starts, so the event can render
        // while submissions load.
        viewModel.setState(
            viewModel.getState().copy(
                eventOverView = eventOverview,
                updateRte = true
            )
        )
        viewModel.scope.launch {
            // Events without a dropbox id stop here even if they carry an online assessment id, so
            // no submission data is fetched for them.
            val dropboxId = eventOverview.dropboxId ?: return@launch
            val oaId = eventOverview.onlineAssessmentId
            if (oaId != null) {
                executeRequest {
                    viewModel.submissionRepository.getOnlineAssessmentSubmissionData(viewModel.role, oaId)
                }.doOnSuccess { oaSubmission ->
                    when (UserRoleResolver.parseRole(viewModel.role)) {
                        UserRole.TEACHER -> viewModel.setState(
                            viewModel.getState().copy(onlineAssessmentSubmissionTeacherData = oaSubmission)
                        )
                        else -> {
                            when {
                                viewModel.isParentRole -> {
                                    // A parent's assessment data is stored only when it lists at
                                    // least one student submission. An empty list leaves the
                                    // earlier value in place.
                                    if (oaSubmission.submissionOfStudentsList.isNotEmpty()) {
                                        viewModel.setState(
                                            viewModel.getState().copy(onlineAssessmentSubmissionStudentData = oaSubmission)
                                        )
                                    }
                                }
                                else -> viewModel.setState(
                                    viewModel.getState().copy(onlineAssessmentSubmissionStudentData = oaSubmission)
                                )
                            }
                        }
                    }
                }
                // Once an assessment id exists, the dropbox branch below is skipped, whether the
                // request succeeded or failed.
                return@launch
            }
            when (UserRoleResolver.parseRole(viewModel.role)) {
                UserRole.TEACHER -> {
                    val result = viewModel.submissionRepository.getDropboxCourseworkListOfStudents(dropboxId)
                    // A failed teacher fetch leaves the previous teacher data untouched.
                    if (result.status == GeneralResult.ResultStatus.SUCCESS) {
                        viewModel.setState(viewModel.getState().copy(submissionTeacherData = result.data))
                    }
                }
                else -> {
                    val submissionResult = viewModel.submissionRepository.getMySubmission(viewModel.role, dropboxId)
                    if (submissionResult.status == GeneralResult.ResultStatus.SUCCESS) {
                        // A successful result with no data ends the coroutine without changing
                        // state.
                        val submission = submissionResult.data ?: return@launch
                        val assets = submission.assets
                        // Pending local files are merged into the server's assets before storing.
                        // The same merged list decides hasSelectedFiles.
                        val files = viewModel.appendPendingSubmission(
                            student = submission,
                            files = assets
                        )
                        val updated = submission.withAssets(files)
                        val finalSubmission = when {
                            // A parent whose merged submission has no assets gets no student
                            // submission. For example, zero server assets plus zero pending files
                            // gives null.
                            viewModel.isParentRole && updated.assets.isEmpty() -> null
                            else -> updated
                        }
                        viewModel.setState(
                            viewModel.getState().copy(
                                submissionStudentData = finalSubmission,
                                hasSelectedFiles = viewModel.hasSelectedFiles(files)
                            )
                        )
                    }
                }
            }
        }
    }
}
