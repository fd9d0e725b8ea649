/*
 * Domain category value, where the id may be null but the name is required.
 */
package co.quarira.mobilemanagebac.discussion.data.model

data class DiscussionCategory(
    val id: String?,
    val name: String,
) {
    companion object
}
