/*
 * Navigation-result callback that takes a NavDirections value and discards it.
 */
package app.rentenix.ui

import androidx.navigation.NavDirections

internal object  IgnoreResultAction : (NavDirections) -> Unit {
    override fun invoke(result: NavDirections) {
        // Intentionally ignored.
    }
}
