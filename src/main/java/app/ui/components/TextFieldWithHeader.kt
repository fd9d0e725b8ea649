/*
 * Lays out one form field from top to bottom: spacing, a header label that shows whether the field
 * is required, spacing, then the text field inside a card with 8 dp of vertical padding, then a
 * validation error line. The error line receives both the error text, which is empty by default,
 * and the caller's scroll state.
 */
package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.deadline.compose.TemplateTextField

@Composable
fun TextFieldWithHeader(
    text: String,
    headerText: String,
    onValueChange: (String) -> Unit,
    errorText: String = "",
    scrollState: ScrollState,
    placeholder: String = "",
    readOnly: Boolean = false,
    required: Boolean = true,
    enabled: Boolean = true,
    options: KeyboardOptions = KeyboardOptions.Default,
) {
    Column {
        SectionSpacer()
        // required defaults to true, so a caller must pass false to label a field as optional.
        RequiredFieldLabel(text = headerText, isRequired = required)
        HeaderSpacer()
        Card {
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
            ) {
                // readOnly is folded into enabled, so a read-only field reaches TemplateTextField
                // as disabled, exactly as if enabled were false.
                TemplateTextField(
                    enabled = enabled && !readOnly,
                    text = text,
                    onValueChange = onValueChange,
                    keyboardOptions = options,
                    placeholder = placeholder
                )
            }
        }

        ValidationError(errorText, scrollState)
    }
}
