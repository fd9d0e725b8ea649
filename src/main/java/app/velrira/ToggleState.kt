/*
 * Sets the held boolean state to the opposite of the value passed in.
 */
package app.velrira

import androidx.compose.runtime.MutableState

class ToggleState(val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(current: Boolean) {
        state.value = !current
    }
}
