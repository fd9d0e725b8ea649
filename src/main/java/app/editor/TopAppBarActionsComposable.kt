/*
 * Calls each action composable in list order; an empty list draws nothing.
 */
package app.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun RowScope.TopAppBarActionsComposable(actions: List<@Composable () -> Unit>) {
    for (action in actions) {
        action()
    }
}
