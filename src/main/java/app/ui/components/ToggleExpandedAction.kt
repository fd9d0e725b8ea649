/*
 * Function object that flips the given boolean state on each call.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(
	private val state: MutableState<Boolean>,
) : () -> Unit {
	override fun invoke() {
		state.value = !state.value
	}
}
