/*
 * Binds one discussion to the callbacks, so a no-argument programme click calls
 * onProgrammeItemClick with that discussion.
 */
package app.discussion.ui

import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

internal class ProgrammeClickAction(
    private val callbacks: UnionDiscussionListCallbacks,
    private val discussion: app.discussion.model.Discussion,
) : Function0<Unit> {
    override fun invoke() {
        callbacks.onProgrammeItemClick(discussion)
    }
}
