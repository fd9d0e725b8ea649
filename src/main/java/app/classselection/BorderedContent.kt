/*
 * Wraps content in BorderedBox and passes the modifier through unchanged.
 */
package app.classselection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BorderedContent(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    BorderedBox(modifier = modifier, content = content)
}
