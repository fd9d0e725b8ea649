package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided value recomposes the whole providing subtree.
 */
val LocalApiProvider = staticCompositionLocalOf { ThemeColors() }

/**
 * The colours of the enclosing theme.
 */
@Composable
@ReadOnlyComposable
fun appColors(): ThemeColors = LocalApiProvider.current
