/*
 * Binds one category to the callbacks so that a row click, invoked with no arguments, forwards
 * that category to onCategoryChange.
 */
package app.discussion.viewmodel

import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

class CategoryClickAction(
    private val callbacks: CreateEditDiscussionCallbacks,
    private val category: DiscussionCategory
) : Function0<Unit> {

    override fun invoke() {
        callbacks.onCategoryChange(category)
    }
}
