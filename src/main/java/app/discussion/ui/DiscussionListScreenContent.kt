package app.discussion.ui

import kotlinx.collections.immutable.toPersistentList
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.components.AppTopAppBarWithSearchState
import app.discussion.union.UnionDiscussionListUiState
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

/** The union discussion list's top bar: back, the union menu, the filter and the more actions. */
internal class DiscussionListScreenContent(
    private val callbacks: UnionDiscussionListCallbacks,
    private val state: UnionDiscussionListUiState
) {
    @Composable
    fun show() {
        val title = stringResource(R.string.discussions)
        val onBack = callbacks.onNavigationButtonClick
        val filterVisible = state.filterVisible
        val list = mutableListOf<@Composable () -> Unit>()
        // The menu button is always the first action, and later actions keep the order in which
        // they are added.
        list.add { IconButton(MenuClickAction(callbacks)) { Icon(painterResource(R.drawable.vector_menu), stringResource(R.string.menu)) } }
        // The filter icon appears only when the filter button is visible, and it shows whether a
        // filter is active.
        if (filterVisible) {
            list.add { FilterButton( callbacks, state.filterApplied ) }
        }
        if (state.moreButtonVisible) {
            list.add { IconButton(OnMoreClickAction(callbacks)) { Icon(painterResource(R.drawable.vector_more), stringResource(R.string.more)) } }
        }
        // Top bar actions are passed as an immutable list
        val actions = list.toPersistentList()
        AppTopAppBarWithSearchState(title = title, showBack = true, onBackClick = onBack, actions = actions)
    }
}
