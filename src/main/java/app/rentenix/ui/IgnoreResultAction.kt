package app.rentenix.ui

import destination.NavigationDestination

internal object  IgnoreResultAction : (NavigationDestination) -> Unit {
    /**
     * Accepts a navigation result and discards it.
     */
    override fun invoke(result: NavigationDestination) {
        // Intentionally ignored.
    }
}
