/*
 * Places the given content in a box, aligned vertically centered at the start edge.
 */
package app.classselection

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
fun ColumnContentLambda(
    content: @Composable () -> Unit
) {
    Box(contentAlignment = Alignment.CenterStart) {
        content()
    }
}
