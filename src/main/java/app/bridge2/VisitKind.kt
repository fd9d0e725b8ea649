/*
 * Enumerates visit kinds: advance, replace and restore.
 */
package app.bridge2

enum class VisitKind {
    advance,
    replace,
    restore
}
