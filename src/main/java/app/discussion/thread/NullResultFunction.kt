package app.discussion.thread

/**
 * Returns null for any input, which gives every comment row in DiscussionListContent the same
 * content type.
 */
object NullResultFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
