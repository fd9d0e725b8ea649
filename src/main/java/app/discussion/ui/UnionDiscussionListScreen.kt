/*
 * Adapts the union screen's state and callbacks, field by field, to the types the shared
 * discussion list takes, then draws that shared list. The union screen adds only its own content
 * above it, and both sit in one Column. Any field added to the union state or callbacks must also
 * be copied here, or the shared list will never see it.
 */
package app.discussion.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import app.discussion.union.UnionDiscussionListUiState
import app.quarinia.QuariNiaListUiState
import co.quarira.mobilemanagebac.discussion.quariNiaList.ui.QuariNiaListCallbacks
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks
import discussion.eventlist.ui.QuariNiaListUi

/**
 * The union discussion list screen: its top bar above the discussion list, its loading and empty
 * states and the filter sheet, drawn by the same screen as an event's discussion list.
 */
@Composable
fun UnionDiscussionListScreen(
    state: UnionDiscussionListUiState,
    callbacks: UnionDiscussionListCallbacks
) = Column {
    // Only this top content is drawn inside AppTheme; the shared list below is composed outside
    // that call.
    AppTheme { DiscussionListScreenContent(callbacks, state).show() }
    // State fields are copied one by one, and the union callbacks are passed through unchanged, so
    // taps in the shared list reach the handlers the union screen was given.
    QuariNiaListUi.showScreen(
        uiState = QuariNiaListUiState(
            loading = state.loading,
            loadingTransparentBackground = state.loadingTransparentBackground,
            moreButtonVisible = state.moreButtonVisible,
            emptyDiscussionList = state.emptyDiscussionList,
            createDiscussionButtonVisible = state.createDiscussionButtonVisible,
            emptyDiscussionListDescription = state.emptyDiscussionListDescription,
            filterApplied = state.filterApplied,
            discussionList = state.discussionList,
            itemsInListLoading = state.itemsInListLoading,
            discussionPrivacy = state.discussionPrivacy,
            discussionPrivacyList = state.discussionPrivacyList,
            discussionCategory = state.discussionCategory,
            discussionCategoryList = state.discussionCategoryList,
            showFilterDialog = state.showFilterDialog,
            emojisEnabled = state.emojisEnabled
        ),
        callbacks = QuariNiaListCallbacks(
            onNavigationButtonClick = callbacks.onNavigationButtonClick,
            onItemClick = callbacks.onItemClick,
            onCommentItemClick = callbacks.onCommentItemClick,
            onMoreItemClick = callbacks.onMoreItemClick,
            onEmojiItemClick = callbacks.onEmojiItemClick,
            onEmojiMenuClick = callbacks.onEmojiMenuClick,
            onListScroll = callbacks.onListScroll,
            onSwipeRefresh = callbacks.onSwipeRefresh,
            onCreateDiscussionClick = callbacks.onCreateDiscussionClick,
            onResetFilter = callbacks.onResetFilter,
            onApplyFilter = callbacks.onApplyFilter,
            onFilterPrivacyChange = callbacks.onFilterPrivacyChange,
            onFilterCategoryChange = callbacks.onFilterCategoryChange,
            onFilterDialogDismiss = callbacks.onFilterDialogDismiss
        )
    )
}
