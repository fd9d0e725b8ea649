/*
 * Holds the screen state for a union discussion list: loading flags, empty-list and filter
 * presentation, tabs, QuariNia entries and the programme filter dialogs. Every property is a val,
 * so the state changes only by copying it with new field values.
 */
package app.discussion.union

import app.discussion.model.Discussion
import app.discussion.model.QuariNia
import app.session.DiscussionListState
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.school.domain.model.Program
import discussion.repository.DiscussionVisibility

/**
 * Defaults describe the first frame: loading is true, privacy is ALL, every DiscussionVisibility
 * value is offered in enum order, and no category is chosen. discussionList, discussionPrivacy and
 * discussionCategory override members of DiscussionListState.
 */
data class UnionDiscussionListUiState(
    val loading: Boolean = true,
    val loadingTransparentBackground: Boolean = false,
    val moreButtonVisible: Boolean = true,
    val emptyDiscussionList: Boolean = false,
    val createDiscussionButtonVisible: Boolean = false,
    val emptyDiscussionListDescription: String = "",
    val filterApplied: Boolean = false,
    override val discussionList: List<Discussion> = emptyList(),
    val itemsInListLoading: Boolean = false,
    override val discussionPrivacy: DiscussionVisibility = DiscussionVisibility.ALL,
    val discussionPrivacyList: List<DiscussionVisibility> = DiscussionVisibility.values().toList(),
    override val discussionCategory: DiscussionCategory? = null,
    val discussionCategoryList: List<DiscussionCategory> = listOf(),
    val showFilterDialog: Boolean = false,
    val emojisEnabled: Boolean = true,
    val filterVisible: Boolean = true,
    val selectedTabIndex: Int = 0,
    val unionTypeName: String = "",
    val quariNiaList: List<QuariNia> = emptyList(),
    val emptyQuariNiaList: Boolean = false,
    val programmeListForFilter: List<Program> = emptyList(),
    val selectedProgrammeListForFilter: List<Program> = emptyList(),
    val showProgrammeWithGradesDialog: Boolean = false,
    val programmeWithGradesDialogTitle: String = "",
    val programmeWithGradesListForDialog: List<Program> = emptyList(),
) : DiscussionListState()
