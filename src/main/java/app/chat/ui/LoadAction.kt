/*
 * Two constants, LOAD_MORE and REFRESH, carrying no data.
 */
package app.chat.ui

internal enum class LoadAction {
    LOAD_MORE, REFRESH
}
