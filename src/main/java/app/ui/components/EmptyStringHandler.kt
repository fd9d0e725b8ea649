/*
 * Ignores any string; the default onSearchChange of AppTopAppBarWithSearchState.
 */
package app.ui.components

object EmptyStringHandler : (String) -> Unit {
    override operator fun invoke(it: String) = Unit
}
