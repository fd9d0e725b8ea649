/*
 * Declares the typography that composables read when no AppTheme provider is above them.
 */
package app.ui.theme2

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

val LocalTypography = staticCompositionLocalOf {
	// Every style is TextStyle.Default, so unthemed text keeps default styling.
	Typography(
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default,
		TextStyle.Default
	)
}
