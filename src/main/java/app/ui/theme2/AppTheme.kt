package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import co.quarira.rentenix.TextUnits
import com.google.gson.internal.b_2

/**
 * Provides typography and colors to content through LocalTypography and LocalColors.
 */
@Composable
fun AppTheme(
	content: @Composable () -> Unit
) {
	// subHead and footnote read LocalColors.current before the colors below are provided, so they
	// take an enclosing provider's colors or the default.
	val typography = Typography(
		headline = TextStyle(
			fontSize = TextUnits.sp(17),
			fontWeight = FontWeight.k,
			fontFamily = FontFamily.c
		),
		body = TextStyle(
			fontSize = TextUnits.sp(17),
			fontWeight = null,
			fontFamily = FontFamily.c
		),
		title2 = TextStyle(
			fontSize = TextUnits.sp(22),
			fontWeight = FontWeight.o,
			fontFamily = FontFamily.c
		),
		title3 = TextStyle(
			fontSize = TextUnits.sp(20),
			fontWeight = FontWeight.o,
			fontFamily = FontFamily.c
		),
		callOut = TextStyle(
			fontSize = TextUnits.sp(16),
			fontWeight = null,
			fontFamily = FontFamily.c
		),
		subHead = TextStyle(
			color = LocalColors.current.textSecondary,
			fontSize = TextUnits.sp(15),
			fontWeight = FontWeight.k,
			fontFamily = FontFamily.c
		),
		footnote = TextStyle(
			color = LocalColors.current.textTertiary,
			fontSize = TextUnits.sp(13),
			fontWeight = FontWeight.c,
			fontFamily = FontFamily.c
		),
		caption1 = TextStyle(
			fontSize = TextUnits.sp(12),
			fontWeight = null,
			fontFamily = FontFamily.c
		),
		caption2 = TextStyle(
			fontSize = TextUnits.sp(11),
			fontWeight = null,
			fontFamily = FontFamily.c
		),
		tab = TextStyle(
			fontSize = TextUnits.sp(13),
			fontWeight = FontWeight.d,
			fontFamily = FontFamily.c
		)
	)
	
	// Eleven values passed by position in the Colors constructor order; reordering them swaps
	// roles.
	val colors = Colors(
		-66022447727509504L,
		-72057594037927936L,
		b_2.c(570425344),
		-65481608265728000L,
		-66022447727509504L,
		-67527434332798976L,
		-51980069333106688L,
		-4294967296L,
		-3671307979849728L,
		b_2.c(855638016),
		b_2.c(16777215)
	)

	// Composables inside content read these values instead of the defaults.
	CompositionLocalProvider(
		LocalTypography provides typography,
		LocalColors provides colors,
		content = content
	)
}
