package app.editor2

import app.ui.theme2.LocalColors
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

// Default color of a dialog item, read from the theme's colors.
val ThemedContentLambda: @Composable () -> Color = {
    LocalColors.current.textPrimary
}
