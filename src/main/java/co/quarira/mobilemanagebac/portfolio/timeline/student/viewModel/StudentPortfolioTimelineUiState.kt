/*
 * Holds everything a student portfolio timeline screen shows as one immutable value: toolbar text,
 * loading and upload flags, empty, filter and starred states, the portfolio resources, and the
 * nested states of its filter, tagged-students, profile and learning-connections dialogs. As a
 * data class implementing UiState, each change is made by creating a new instance, usually with
 * copy.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.student.viewModel

import browseprofile.BrowseStudentProfilePortfolioUiState
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.quickadd.StringUiData
import filter.FilterUiState
import learningconnections.LearningConnectionsDialogUiState
import taggedstudents.TaggedStudentsUiState
import app.base.UiState
import y40.a_2

/**
 * Only the constructor properties count in the generated equals, hashCode, copy and toString. The
 * body property immutableResourceList is therefore left out of them, and it is rebuilt from
 * resourceList each time an instance is created, copy included. toolbarSubTitle,
 * fileUploadProgress, scrollToTopKey and audioRecordingState can be null.
 */
data class StudentPortfolioTimelineUiState(
    val toolbarTitle: StringUiData,
    val toolbarSubTitle: String?,
    val backButtonVisible: Boolean,
    val loading: Boolean,
    val fileUploadProgress: Int?,
    val loadingTransparentBackground: Boolean,
    val loadingItems: Boolean,
    val addButtonEnabled: Boolean,
    val filterApplied: Boolean,
    val starredApplied: Boolean,
    val empty: Boolean,
    val emptyDescription: StringUiData,
    val emptyStarred: Boolean,
    val emptyFilter: Boolean,
    val resourceList: List<PortfolioResource>,
    val rteHost: String,
    val scrollToTopKey: Long?,
    val showFilterDialog: Boolean,
    val filterUiState: FilterUiState,
    val taggedStudentsUiState: TaggedStudentsUiState,
    val browseStudentProfilePortfolioUiState: BrowseStudentProfilePortfolioUiState,
    val learningConnectionsDialogUiState: LearningConnectionsDialogUiState,
    val audioRecordingState: AudioRecordingState?
) : UiState {

    // Immutable copy of resourceList, not part of equality
    val immutableResourceList: a_2<PortfolioResource> = rv.a_2.K(resourceList)

}
