/*
 * Describes one mention hint: a person's display data plus an input range.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

data class MentionHintItem(
    val inputRange: IntRange,
    val id: Int,
    val photoUrl: String?,
    val initials: String,
    val fullName: String,
    val token: String
)
