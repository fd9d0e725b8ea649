/*
 * Wraps a caller-supplied text field in a full-width, vertically centred row, and puts a themed
 * hint before the field while the label is empty.
 */
package app.lesson.location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R

// Decoration for the custom link field: shows a placeholder while the label is empty.
class LinkTextFieldContent(
    val label: String
) {

    /**
     * Called as a composable, with the field content passed as the lambda argument.
     */
    @Composable
    operator fun invoke(textField: @Composable () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The hint shows only for an empty label, so any character, even a space, hides it.
            if (label.isEmpty()) {
                val colors = LocalThemeColors.current
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.enter_custom_link),
                    color = colors.hintText,
                )
            }
            // The field is drawn on every call, and after the hint when the hint is shown.
            textField.invoke()
        }
    }
}
