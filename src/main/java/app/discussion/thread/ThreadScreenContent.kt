/*
 * Renders the whole discussion screen from the fragment's view model state.
 */
package app.discussion.thread

import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadCallbacks
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment
import androidx.compose.runtime.Composable

/**
 * The fragment is held rather than the state itself. This way each invocation reads the view
 * model's current state when it composes DiscussionScreen, together with the supplied callbacks.
 */
internal class ThreadScreenContent(
    private val fragment: DiscussionThreadFragment,
    private val callbacks: DiscussionThreadCallbacks,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DiscussionScreen(uiState = fragment.viewModel.state, callbacks = callbacks)
    }
}
