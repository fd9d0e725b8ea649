/*
 * Marks which end of a session a value refers to: start or end.
 */
package zoom

enum class SessionBoundary {
    START,
    END
}
