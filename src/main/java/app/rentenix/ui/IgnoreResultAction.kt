package app.rentenix.ui

import androidx.navigation.NavDirections as NavigationDestination

internal object  IgnoreResultAction : (NavigationDestination) -> Unit {
    /**
     * Accepts a navigation result and discards it.
     */
    override fun invoke(result: NavigationDestination) {
        // Intentionally ignored.
    }
}
