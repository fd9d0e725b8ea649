/*
 * No-op handler, the default onCloseSearch of AppTopAppBarWithSearchState.
 */
package app.ui.components

object DefaultClearAction : () -> Unit {
    override operator fun invoke() = Unit
}
