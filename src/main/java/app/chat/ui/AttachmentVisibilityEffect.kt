/*
 * Suspend effect that hides a visibility transition once it has finished showing. snapshotFlow
 * re-reads ShowStateCondition whenever visibleState changes and emits each changed result;
 * VisibilityCollector then sets targetState to false, starting the exit. The collect call suspends
 * until the calling coroutine is cancelled.
 */
package app.chat.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AttachmentVisibilityEffect(
    private val visibleState: MutableTransitionState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(ShowStateCondition(visibleState))
            .collect(VisibilityCollector(visibleState))
    }

    private class ShowStateCondition(
        private val visibleState: MutableTransitionState<Boolean>
    ) : () -> Boolean {
        /**
         * True only when no animation is running and the settled state is shown.
         */
        override fun invoke(): Boolean = visibleState.isIdle && visibleState.currentState
    }

    private class VisibilityCollector(
        private val visibleState: MutableTransitionState<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // snapshotFlow also emits the first, false value, while the enter animation runs; only a
            // settled shown state starts the hiding.
            if (value) visibleState.targetState = false
        }
    }
}
