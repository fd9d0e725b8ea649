/*
 * Composes DiscussionScreen from the fragment's view model state and the given callbacks, reading
 * fragment.viewModel.state anew on each invocation; when the flags mask to 2 and the composer is
 * skipping, it emits nothing new.
 */
package app.discussion.viewmodel

import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionFragment

internal class ScreenBodyLambda(
    private val fragment: CreateEditDiscussionFragment,
    private val callbacks: CreateEditDiscussionCallbacks
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val state = fragment.viewModel.state
        DiscussionScreen(state, callbacks, composer, 8)
    }
}
