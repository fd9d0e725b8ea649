/*
 * Binds one scope to an onSelect callback so it can be passed as a no-argument click handler.
 */
package app.search

import app.navigation.FilterOption

class ScopeSelectedAction(
    private val onSelect: (FilterOption) -> Unit,
    private val scope: FilterOption
) : () -> Unit {
    override fun invoke() {
        onSelect(scope)
    }
}
