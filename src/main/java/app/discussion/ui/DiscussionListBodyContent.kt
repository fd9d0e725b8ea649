/*
 * Lays out the discussion list body inside the given padding, then places the filter sheet and the
 * programme grades dialog beside that padded Box rather than inside it. Every value is read from
 * one UnionDiscussionListUiState and every action comes from one UnionDiscussionListCallbacks, so
 * this composable keeps no state of its own.
 */
package app.discussion.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.DiscussionFilterSheet
import app.ui.ProgrammeGradesDialog
import app.discussion.union.UnionDiscussionListUiState
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

@Composable
fun DiscussionListBodyContent(
    paddingValues: PaddingValues,
    state: UnionDiscussionListUiState,
    callbacks: UnionDiscussionListCallbacks
) {
    Box( Modifier.padding( paddingValues ) ) {
        // The same callbacks object is handed down whole here, while the sheet below receives
        // single callbacks picked from it.
        DiscussionListContent( state.filterVisible, state.filterApplied, state.discussionList, state.discussionPrivacy, state.createDiscussionButtonVisible, state.emptyDiscussionListDescription, state.discussionCategory, state.selectedTabIndex, state.discussionCategoryList, state.discussionPrivacyList, state.itemsInListLoading, state.showFilterDialog, callbacks )
    }
    // Sheet visibility comes from filterSheetVisible, a separate flag from the showFilterDialog
    // passed to the list content above.
    val showFilter = state.filterSheetVisible
    DiscussionFilterSheet( showFilter, state.selectedPrivacy, state.privacyOptions, state.selectedCategory, state.categoryOptions, callbacks.onFilterDialogDismiss, callbacks.onApplyFilter, callbacks.onFilterPrivacyChange, callbacks.onFilterCategoryChange, callbacks.onProgrammeGradesClick, state.selectedProgrammeListForFilter, state.programmeListForFilter, callbacks.onProgrammeSelect )
    ProgrammeGradesDialog( state.programmeWithGradesDialogTitle, state.programmeWithGradesListForDialog, callbacks.onProgrammeGradesDialogDismiss, state.showProgrammeWithGradesDialog )
}
