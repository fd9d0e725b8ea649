/*
 * Opens the thread root's action dialog by converting its actions into dialog items.
 */
package app.discussion.thread

import androidx.appcompat.app.ScreenHelpers
import app.session.ActionItemsState
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel

internal class ThreadRootMoreClickRef(
    private val viewModel: DiscussionThreadViewModel,
) : () -> Unit {
    override fun invoke() {
        // Without a loaded thread root, no dialog event is sent.
        val root = viewModel.state.threadRoot ?: return
        // The converted items are copied into a list before being wrapped in ActionItemsState. The
        // second argument is passed as null.
        viewModel.sendEvent(ActionItemsState(items = ScreenHelpers.toDialogItems(root.actions, viewModel.iconsRepository).toList(), null))
    }
}
