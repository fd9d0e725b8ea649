/*
 * Renders the given composable content inside RoundedSurface, passing it through unchanged.
 */
package app.classselection

import androidx.compose.runtime.Composable

@Composable
fun ComposableContentLambda(
    content: @Composable () -> Unit
) {
    RoundedSurface(content = content)
}
