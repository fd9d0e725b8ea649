/*
 * Holds one snapshot of everything the class stream timeline screen shows, from loading and empty
 * flags to the resource list and the nested filter, tagging and dialog states. Every property is a
 * val, so a change means building a new instance, for example with copy, which also rebuilds the
 * derived list.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.classes.viewModel

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.quickadd.StringUiData

import profile.BrowseStudentProfilePortfolioUiState

import learningconnections.LearningConnectionsDialogUiState

import filter.FilterUiState

import tagging.TaggedStudentsUiState

import app.base.UiState

import utils.immutable

/**
 * Every parameter has a default, so the no-argument constructor gives the starting state: loading
 * on, no resources, no selected student or recording, and every empty and filter flag off.
 */
data class ClassStreamTimelineUiState(
    val toolbarTitle: StringUiData = StringUiData.EmptyStringUiData,
    val loading: Boolean = true,
    val fileUploadProgress: Int? = null,
    val loadingTransparentBackground: Boolean = false,
    val loadingItems: Boolean = false,
    val selectStudentBlockVisible: Boolean = false,
    val addButtonEnabled: Boolean = false,
    val filterApplied: Boolean = false,
    val starredApplied: Boolean = false,
    val empty: Boolean = false,
    val emptyDescription: StringUiData = StringUiData.EmptyStringUiData,
    val emptyStarred: Boolean = false,
    val emptyFilter: Boolean = false,
    val resourceList: List<PortfolioResource> = emptyList(),
    val filterUiState: FilterUiState = FilterUiState(),
    val audioRecordingState: AudioRecordingState? = null,
    val selectedStudent: StudentEntity? = null,
    val taggedStudentsUiState: TaggedStudentsUiState = TaggedStudentsUiState(),
    val learningConnectionsDialogUiState: LearningConnectionsDialogUiState = LearningConnectionsDialogUiState(),
    val studentProfileDialogUiState: BrowseStudentProfilePortfolioUiState = BrowseStudentProfilePortfolioUiState()
) : UiState {
    /**
     * Computed once per instance from resourceList, so copy with a new list recomputes it.
     * Declared in the body, it is left out of equals, hashCode, toString and the copy parameters.
     */
    val immutableResourceList = resourceList.immutable()
}
