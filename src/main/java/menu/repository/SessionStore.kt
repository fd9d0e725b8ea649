package menu.repository

/**
 * Token lookup and clearing for a session, keyed by a prefix string.
 */
interface SessionStore {
    fun resolveToken(prefix: String): String
    fun clear()
}
