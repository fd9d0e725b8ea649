/*
 * No-op handler, the default onCloseSearch of AppTopAppBar.
 */
package app.ui.components

object DefaultSearchClickAction : () -> Unit {
    override operator fun invoke() = Unit
}
