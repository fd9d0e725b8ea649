package mention

/**
 * Names of the mention kinds the rich-text editor sends as "mention_kind", by the code the discussion
 * screens pass: 1 a discussion, 2 a comment or reply, 3 and 4 the same within an event.
 */
object MentionKinds {
    /**
     * Any other code gives an empty name rather than an error.
     */
    fun nameOf(kind: Int): String = when (kind) {
        1 -> "discussion"
        2 -> "comment"
        3 -> "event_discussion"
        4 -> "event_comment"
        else -> ""
    }
}
