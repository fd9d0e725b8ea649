package app.discussion.ui

import kotlinx.collections.immutable.toPersistentList
import androidx.compose.runtime.Composable
import app.design.AppTopBar
import app.discussion.union.UnionDiscussionListUiState
import androidx.compose.ui.res.stringResource as localizedString
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

private class DiscussionListScreenContent(
    private val callbacks: UnionDiscussionListCallbacks,
    private val state: UnionDiscussionListUiState
) {
    @Composable
    fun show() {
        val title = localizedString(R.string.discussions)
        val onBack = callbacks.onNavigationButtonClick
        val filterVisible = state.filterButtonVisible
        val list = mutableListOf<@Composable () -> Unit>()
        // The filter button is always the first action, and later actions keep the order in which
        // they are added.
        list.add { FilterButtonRef( callbacks ) }
        // The filter icon appears only when the filter button is visible, and it shows whether a
        // filter is active.
        if (filterVisible) {
            list.add { FilterIconButton( callbacks, state.hasActiveFilter ) }
        }
        if (state.moreButtonVisible) {
            list.add { CallbacksComposable( callbacks ) }
        }
        // Top bar actions are passed as an immutable list
        val actions = list.toPersistentList()
        AppTopBar(title, null, true, onBack, null, false, null, null, 0, actions, null)
    }
}
