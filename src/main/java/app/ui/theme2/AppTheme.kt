/*
 * Builds the app's text styles and color set and provides both, through LocalTypography and
 * LocalColors, to the composable content it wraps.
 */
package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun AppTheme(
	content: @Composable () -> Unit
) {
	// subHead and footnote read LocalColors.current before the provider below is installed, so
	// they take colors from any enclosing provider or the unspecified fallback, not from the
	// colors built here; a null fontWeight leaves the weight unset.
	val typography = Typography(
		headline = TextStyle(
			fontSize = 17.sp,
			fontWeight = FontWeight.Medium,
			fontFamily = FontFamily.Default
		),
		body = TextStyle(
			fontSize = 17.sp,
			fontWeight = null,
			fontFamily = FontFamily.Default
		),
		title2 = TextStyle(
			fontSize = 22.sp,
			fontWeight = FontWeight.Bold,
			fontFamily = FontFamily.Default
		),
		title3 = TextStyle(
			fontSize = 20.sp,
			fontWeight = FontWeight.Bold,
			fontFamily = FontFamily.Default
		),
		callOut = TextStyle(
			fontSize = 16.sp,
			fontWeight = null,
			fontFamily = FontFamily.Default
		),
		subHead = TextStyle(
			color = LocalColors.current.textSecondary,
			fontSize = 15.sp,
			fontWeight = FontWeight.Medium,
			fontFamily = FontFamily.Default
		),
		footnote = TextStyle(
			color = LocalColors.current.textTertiary,
			fontSize = 13.sp,
			fontWeight = FontWeight.ExtraLight,
			fontFamily = FontFamily.Default
		),
		caption1 = TextStyle(
			fontSize = 12.sp,
			fontWeight = null,
			fontFamily = FontFamily.Default
		),
		caption2 = TextStyle(
			fontSize = 11.sp,
			fontWeight = null,
			fontFamily = FontFamily.Default
		),
		tab = TextStyle(
			fontSize = 13.sp,
			fontWeight = FontWeight.Light,
			fontFamily = FontFamily.Default
		)
	)
	
	// Arguments are positional, so their order must follow the Colors constructor's parameter
	// order.
	val colors = Colors(
		Color(0xFF1570EF),
		Color(0xFF000000),
		Color(570425344),
		Color(0xFF175CD3),
		Color(0xFF1570EF),
		Color(0xFF101828),
		Color(0xFF475467),
		Color(0xFFFFFFFF),
		Color(0xFFF2F4F7),
		Color(855638016),
		Color(16777215)
	)

	// content and everything inside it read these values; the typography and colors above are
	// rebuilt on each recomposition of AppTheme.
	CompositionLocalProvider(
		LocalTypography provides typography,
		LocalColors provides colors,
		content = content
	)
}
