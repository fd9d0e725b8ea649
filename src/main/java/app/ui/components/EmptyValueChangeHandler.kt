/*
 * Ignores any TextFieldValue; the default onSearchChange of AppTopAppBar.
 */
package app.ui.components

import androidx.compose.ui.text.input.TextFieldValue

object EmptyValueChangeHandler : (TextFieldValue) -> Unit {
    override operator fun invoke(it: TextFieldValue) = Unit
}
