/*
 * Emits the given content directly, adding no layout or state.
 */
package app.classselection

import androidx.compose.runtime.Composable

@Composable
fun IntParamContentLambda(content: @Composable () -> Unit) {
    content()
}
