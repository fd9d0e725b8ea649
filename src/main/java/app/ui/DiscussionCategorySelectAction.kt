/*
 * Binds one category to a select callback, so that invoking it passes that category.
 */
package app.ui

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

class DiscussionCategorySelectAction(
    private val onSelect: (DiscussionCategory) -> Unit,
    private val category: DiscussionCategory
) : Function0<Unit> {
    override fun invoke() { onSelect(category) }
}
