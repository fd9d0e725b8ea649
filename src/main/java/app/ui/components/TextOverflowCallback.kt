/*
 * Copies hasVisualOverflow from a text layout into overflowState and sets expandedState, which
 * blocks further updates until something sets it back to false.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// Records the overflow flag only on the first layout pass.
class TextOverflowCallback(
	private val expandedState: MutableState<Boolean>,
	private val overflowState: MutableState<Boolean>,
) : (TextLayoutResult) -> Unit {
	override fun invoke(textLayoutResult: TextLayoutResult) {
		if (!expandedState.value) {
			val hasOverflow = textLayoutResult.hasVisualOverflow
			overflowState.value = hasOverflow
			expandedState.value = true
		}
	}
}
