/*
 * Clears focus through the given FocusManager and then calls onBodyClick, in that order, each time
 * it is invoked as a no-argument function.
 */
package app.discussion.viewmodel

import androidx.compose.ui.focus.FocusManager
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks

internal class DismissAndInvokeAction(
    private val focusManager: FocusManager,
    private val callbacks: CreateEditDiscussionCallbacks
) : Function0<Unit> {

    override fun invoke() {
        focusManager.clearFocus(false)
        callbacks.onBodyClick()
    }
}
