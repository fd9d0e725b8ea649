/*
 * Turns the callbacks' onMenuClick into a no-argument function that can be used as a button click.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

// Namespace: app.discussion.ui
internal class MenuClickAction(
    private val callbacks: UnionDiscussionListCallbacks,
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onMenuClick()
    }
}
