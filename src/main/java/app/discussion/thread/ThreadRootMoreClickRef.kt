package app.discussion.thread

import androidx.appcompat.app.b0_2
import app.session.ActionItemsState
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

internal class ThreadRootMoreClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : () -> Unit {
    override fun invoke() {
        // Does nothing while the thread root has not loaded, so no action sheet is built from a
        // missing root.
        val root = viewModel.state.threadRoot ?: return
        viewModel.sendEvent(ActionItemsState(items = b0_2.L(root.actions, viewModel.iconsRepository).toList(), null))
    }
}
