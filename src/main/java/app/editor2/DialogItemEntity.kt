package app.editor2

import graphics.Color2
import y0.Composable

/**
 * title and titleRes are both optional; color defaults to the theme's item color, read at
 * composition.
 */
data class DialogItemEntity(
    val title: String? = null,
    val titleRes: Int? = null,
    val color: @Composable () -> Color2 = ThemedContentLambda,
    val iconResId: Int,
)
