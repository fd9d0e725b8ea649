/*
 * Creates a new MutableState holding an empty TextFieldValue, the starting search query; each call
 * returns a separate state.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

object EmptyTextStateInitializer : () -> MutableState<TextFieldValue> {
    override operator fun invoke(): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
}
