/*
 * Used as a text-change callback, it forwards each new value to onValueChange and then sets the
 * shared visible state to false.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val onValueChange: (String) -> Unit,
    private val visible: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        onValueChange(it)
        visible.value = false
    }

}
