package app.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided value recomposes the whole providing subtree.
 */
val LocalApiProvider = staticCompositionLocalOf { ThemeColors() }
