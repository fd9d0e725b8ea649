/*
 * Summarizes one emoji reaction: its count, the users who reacted, and the liked flag.
 */
package co.quarira.mobilemanagebac.discussion.data.model

data class EmojiReaction(
    val symbol: String,
    val count: Int,
    val liked: Boolean,
    val users: List<String>,
)
