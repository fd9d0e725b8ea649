/*
 * The first invocation shows the transition by setting targetState to true. Once it is shown or
 * already heading there, each later invocation calls onConfirm instead.
 */
package app.chat.ui

import androidx.compose.animation.core.MutableTransitionState

internal class ToggleFlagAction(
    private val state: MutableTransitionState<Boolean>,
    private val onConfirm: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state.currentState || state.targetState) {
            onConfirm()
        } else {
            state.targetState = true
        }
    }
}
