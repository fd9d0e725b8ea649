/*
 * Holds everything the event screen displays as one UiState value. It carries the event entity,
 * separate teacher and student submission data, and link, action and menu item lists. It also has
 * flags for page loading, dialogs, filter menus and header expansion.
 */
package co.quarira.mobilemanagebac.eventScreen.viewModel

import app.base.UiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.eventScreen.domain.dto.EventEntity
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentSubmissionData
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import co.quarira.mobilemanagebac.submission.data.models.SubmissionList

/**
 * Every field has a default, so EventUiState() is a valid empty state. title and classTitle hold
 * string resource ids. The first four fields are var and can change in place, while the rest
 * change only through copy.
 */
data class EventUiState(
    var title:Int?=null,
    var classTitle:Int=R.string.class_,
    var eventOverView: EventEntity? = null,
    var todoData: TodoData? = null,
    val submissionTeacherData: SubmissionList? = null,
    val onlineAssessmentSubmissionTeacherData: OnlineAssessmentSubmissionData? = null,
    val onlineAssessmentSubmissionStudentData: OnlineAssessmentSubmissionData? = null,
    val submissionStudentData: StudentSubmission? = null,
    val submissionDisabled:Boolean=false,
    val updateRte:Boolean=true,
    val linkItems: List<ActionItemResponse>? = null,
    val actionItems: List<ActionItemResponse>? = null,
    val menuItems: List<MenuEntity>? = null,
    val moreItemVisible:Boolean=true,
    val filterMenuVisible:Boolean=false,
    val filterMenuApplied:Boolean=false,
    val showPageLoading: Boolean = false,
    val discussionBottomSheet: Boolean = false,
    val showDropboxDialog: Boolean = false,
    val hasSelectedFiles: Boolean = false,
    val isHeaderExpand: Boolean = false,
):UiState
