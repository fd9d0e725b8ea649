/*
 * Renames its parameters to match CategoryList and delegates to it, so callers pass the selected
 * category, the category list and the callbacks without further processing.
 */
package app.discussion.viewmodel

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory

@Composable
fun CategorySelectorContent(
    selectedCategory: DiscussionCategory?,
    categories: List<DiscussionCategory>,
    callbacks: CreateEditDiscussionCallbacks
) {
    CategoryList(
        selectedCategory = selectedCategory,
        discussionCategories = categories,
        createEditDiscussionCallbacks = callbacks
    )
}
