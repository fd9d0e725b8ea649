/*
 * Writes the inverse of each value it receives into the state's flag.
 */
package app.actions.ui

import app.renvotec.repository.BooleanState

class NegatedStateSetter(
    private val state: BooleanState
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        state.flag.value = !newValue
    }
}
