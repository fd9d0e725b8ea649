package app.editor2

import app.ui.theme2.ColorsLocal
import graphics.Color2
import y0.Composable

// Default color of a dialog item, read from the theme's colors.
val ThemedContentLambda: @Composable () -> Color2 = {
    ColorsLocal.LocalColors.current.itemColor
}
