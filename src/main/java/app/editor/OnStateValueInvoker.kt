/*
 * Each call reads the Compose state's value at that moment and passes it to the change handler.
 */
package app.editor

import androidx.compose.runtime.State

class OnStateValueInvoker(
    private val onChange: (String) -> Unit,
    private val stateValue: State<String>
) : () -> Unit {
    override fun invoke() {
        onChange(stateValue.value)
    }
}
