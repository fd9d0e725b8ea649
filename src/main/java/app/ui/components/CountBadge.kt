/*
 * Draws an 18 dp filled circle with a white count label centred over it.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalThemeColors
import kotlin.math.max

@Composable
fun CountBadge(
	modifier: Modifier = Modifier,
	count: Int,
	color: Color = LocalThemeColors.current.badgeBackground
) {
	// Zero shows a dot, 100 or more shows "99+", and negatives clamp to "0"; e.g. -3 gives "0", 42
	// gives "42".
	val text = when {
		count == 0 -> "•"
		count >= 100 -> "99+"
		else -> max(0, count).toString()
	}
	// The smaller size helps the three-character "99+" fit inside the circle.
	val fontSize = if (count >= 100) 10.sp else 11.sp
	Box(
		modifier = modifier,
		contentAlignment = Alignment.TopStart
	) {
		Canvas(modifier = Modifier.size(18.dp)) {
			drawCircle(color = color)
		}
		// Turning off includeFontPadding drops the extra font padding, so the digits centre
		// vertically in the circle.
		Text(
			text = text,
			modifier = Modifier.align(Alignment.Center),
			color = Color.White,
			fontSize = fontSize,
			style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
		)
	}
}
