/*
 * Renders the thread screen's top app bar: the title comes from the UI state's toolbarTitle, the
 * back button calls onNavigationButtonClick, and the only action slot holds ThreadFooterContent
 * built from the same callbacks.
 */
package app.discussion.thread

import androidx.compose.runtime.Composable
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import discussion.thread.coroutines.DiscussionThreadUiState

class ThreadTitleContent(
    private val state: DiscussionThreadUiState,
    private val callbacks: DiscussionThreadCallbacks
) {
    @Composable
    operator fun invoke() {
        topAppBarFariaWithSearchState(
            title = state.toolbarTitle,
            showBack = true,
            onBackClick = callbacks.onNavigationButtonClick,
            actions = listOf { ThreadFooterContent(callbacks)() }
        )
    }
}
