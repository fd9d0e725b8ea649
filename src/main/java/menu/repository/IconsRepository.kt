/*
 * Declares resolving a prefix to a possibly null string, plus a clear operation.
 */
package menu.repository

/**
 * Icon URLs of the session, looked up by icon name; [clear] drops nothing but fetches them anew
 * from the server.
 */
interface IconsRepository {
    fun resolveToken(prefix: String): String?
    fun clear()
}
