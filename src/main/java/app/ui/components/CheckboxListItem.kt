/*
 * Renders one selectable row: a fixed 24 dp avatar slot, a single-line label and a checkbox inside
 * ClickableContainer. The container's onClick sends the inverted checked value through the same
 * onCheckedChange the checkbox gets, so the caller owns the checked state and must pass the new
 * value back in.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

@Composable
fun CheckboxListItem(
	modifier: Modifier = Modifier,
	imageUrl: String? = null,
	initials: String? = null,
	text: String,
	checked: Boolean,
	onCheckedChange: (Boolean) -> Unit
) {
	ClickableContainer(
		modifier = modifier,
		onClick = { onCheckedChange(!checked) }
	) {
		Box(
			modifier = Modifier.size(24.dp),
			contentAlignment = Alignment.TopStart
		) {
			// A non-empty URL takes priority over initials; with neither, the slot stays an empty
			// 24 dp box, so labels keep the same offset.
			if (!imageUrl.isNullOrEmpty()) {
				AsyncImage(
					model = imageUrl,
					contentDescription = "",
					modifier = Modifier
						.fillMaxSize()
						.padding(1.dp)
						.clip(CircleShape),
					contentScale = ContentScale.Crop
				)
			} else if (initials != null) {
				val backgroundColor = LocalThemeColors.current.initialsBackground
				Canvas(
					modifier = Modifier
						.fillMaxSize()
						.padding(1.dp)
				) {
					drawCircle(color = backgroundColor)
				}
				// Shows at most two characters upper-cased, e.g. "jd" becomes "JD".
				Text(
					text = initials.take(2).uppercase(),
					style = LocalTypography.current.headingMedium,
					modifier = Modifier.align(Alignment.Center)
				)
			}
		}

		// weight(1f) gives the label the leftover width, so the checkbox stays at the end and long
		// labels ellipsize.
		Text(
			text = text,
			modifier = Modifier
				.padding(horizontal = 12.dp)
				.weight(1f),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = LocalTypography.current.largeRegular
		)

		Checkbox(
			checked = checked,
			onCheckedChange = onCheckedChange
		)
	}
}
