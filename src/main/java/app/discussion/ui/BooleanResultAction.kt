/*
 * Turns a yes/no result into a one-shot call: the wrapped DeleteConfirmedRef runs only when the
 * result is true, and false does nothing.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListFragment

internal class BooleanResultAction(
    private val action: UnionDiscussionListFragment.DeleteConfirmedRef,
) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            action.invoke()
        }
    }
}
