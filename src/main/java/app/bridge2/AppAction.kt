/*
 * Lists the app-level actions; only document opening is defined.
 */
package app.bridge2

enum class AppAction {
    OpenDocument
}
