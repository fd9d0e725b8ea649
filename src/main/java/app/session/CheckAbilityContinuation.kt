/*
 * Builds the no-discussions message from each emitted required-actions list and passes it to
 * showMessage.
 */
package app.session

import co.quarira.mobilemanagebac.R

suspend fun BaseDiscussionListViewModel<*>.checkAbilityToCreateDiscussion() {
    requiredActions.collect { list ->
        val hasCreateAction = list.any { r -> r.id == "create_discussion" }
        val description = resourceManager.getString(
            if (hasCreateAction) R.string.no_posted_discussion_description_click_to_create
            else R.string.no_posted_discussion_description
        )
        // The second flag is true for any non-empty list, the third only when the create action
        // was found.
        showMessage(description, list.isNotEmpty(), hasCreateAction)
    }
}
