/*
 * Calls the given content as is, with no wrapping layout.
 */
package app.classselection

import androidx.compose.runtime.Composable

@Composable
fun IntParamContentWrapper(
    content: @Composable () -> Unit
) {
    content()
}
