/*
 * Composable body that shows the discussion list screen, using the fragment's view model state and
 * the given callbacks.
 */
package app.discussion.ui

import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListFragment

// Namespace: app.discussion.ui
internal class ListContentComposable(
    private val fragment: UnionDiscussionListFragment,
    private val callbacks: UnionDiscussionListCallbacks,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // With no changed inputs and a skipping composer, recomposition is skipped and the state
        // is not read again.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            UnionDiscussionListScreen(fragment.viewModel.state, callbacks, p1, 8)
        }
    }
}
