package discussion

/**
 * The kind of union a discussion belongs to, read from the screen's config key.
 */
enum class DiscussionType(val path: String) {
    BULLETIN_BOARD("bulletin_board"),
    PA("pa"),
    CLASS("classes"),
    GROUP("groups"),
    YEAR_GROUP("year_groups");

    companion object {
        /**
         * Matches the key or its last path segment; null when it names no known type.
         */
        fun parseUrl(url: String): DiscussionType? =
            values().firstOrNull { url == it.path || url.endsWith("/" + it.path) }
    }
}
