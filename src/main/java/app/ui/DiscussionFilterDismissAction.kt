/*
 * When invoked, calls onDismiss first and then launches b on state in scope.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import v0.f2_2

class DiscussionFilterDismissAction(
    private val state: f2_2,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        onDismiss()
        scope.launch { state.b() }
    }
}
