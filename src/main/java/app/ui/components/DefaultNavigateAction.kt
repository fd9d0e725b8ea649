/*
 * No-op handler, the default onBackClick of AppTopAppBarWithSearchState.
 */
package app.ui.components

object DefaultNavigateAction : () -> Unit {
    override operator fun invoke() = Unit
}
