/*
 * Wraps a Gson-parsed list of category responses read from the items key.
 */
package co.quarira.mobilemanagebac.discussion.data.response

data class DiscussionCategoryListResponse(
    var items: List<DiscussionCategoryResponse>,
)
