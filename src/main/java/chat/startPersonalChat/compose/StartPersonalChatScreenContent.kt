/*
 * Renders the start-personal-chat screen for its fragment: each composition passes the view
 * model's state and a new callbacks object, which sends back navigation to the fragment and all
 * other user events to the view model.
 */
package chat.startPersonalChat.compose

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.chat.startPersonalChat.ui.StartPersonalChatFragment
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.onStartChatClick

internal class StartPersonalChatScreenContent(
    private val fragment: StartPersonalChatFragment
) {
    @Composable
    operator fun invoke() {
        // The lambdas capture the fragment, so viewModel is read when each event fires, not when
        // the callbacks are built.
        StartPersonalChatScreen(
            uiState = fragment.viewModel.state,
            callbacks = StartPersonalChatCallbacks(
                onNavigationButtonClick = { fragment.navigateBack() },
                onStartChatClick = { fragment.viewModel.onStartChatClick() },
                onSearchCloseClick = { fragment.viewModel.onSearchQueryCloseClick() },
                onUserSelectionChange = { fragment.viewModel.onSelectionChange(it) },
                onScroll = { fragment.viewModel.onListScrolled(it) },
                onSearchValueChange = { fragment.viewModel.onSearchValueChange(it) }
            )
        )
    }
}
