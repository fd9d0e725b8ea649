/*
 * Data for one dialog item: an icon resource, a title as text or resource id, and a composable
 * color.
 */
package app.editor2

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable

data class DialogItemEntity(
    val title: String? = null,
    val titleRes: Int? = null,
    val color: @Composable () -> Color = ThemedContentLambda,
    val iconResId: Int,
)
