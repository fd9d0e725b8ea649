/*
 * No-op handler, the default onBackClick of AppTopAppBar.
 */
package app.ui.components

object DefaultBackAction : () -> Unit {
    override operator fun invoke() = Unit
}
