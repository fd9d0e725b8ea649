/*
 * Top-level composable lambda, created once, that renders only Loaders.Loader.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import app.ui.loader.Loaders

val previewLambda: @Composable () -> Unit = {
    Loaders.Loader()
}
