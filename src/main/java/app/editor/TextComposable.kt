/*
 * Shows the given text in a top-start Column using theme colors.
 */
package app.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalThemeColors
import zalnoto.theme.LocalEditorTheme

@Composable
fun TextComposable(
    text: String,
) {
    // Both theme values come from composition locals, so they follow whichever providers wrap this
    // call.
    val theme = LocalEditorTheme.current
    val colors = LocalThemeColors.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only fontSize is overridden, to 20.sp; the rest of the editor text style is kept.
        Text(
            text = text,
            color = colors.textColor,
            style = theme.textStyle.copy(fontSize = 20.sp),
        )
    }
}
