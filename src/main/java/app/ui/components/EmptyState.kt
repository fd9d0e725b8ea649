/*
 * Fills the available space with a surface-coloured placeholder: an image in a 75 dp
 * RoundedSurface, a centred title, and an optional subtitle and caller content stacked below. The
 * column is centred both ways and capped at 400 dp wide, so on wide screens the text does not
 * stretch across the whole width.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun EmptyState(
	modifier: Modifier = Modifier,
	image: Painter,
	title: String,
	subtitle: String? = null,
	content: (@Composable () -> Unit)? = null
) {
	Box(
		modifier = modifier
			.fillMaxSize()
			.background(MaterialTheme.colorScheme.surface),
		contentAlignment = Alignment.Center,
	) {
		// Padding comes before widthIn, so it sits outside the 400 dp cap and the content itself
		// may still use the full 400 dp.
		Column(
			modifier = Modifier
				.padding(horizontal = dimensionResource(R.dimen.padding_between_sections))
				.widthIn(max = 400.dp)
				.fillMaxWidth()
				.fillMaxHeight(),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.Center,
		) {
			RoundedSurface(modifier = Modifier.size(75.dp)) {
				// Insets the image 10 dp on each side within the surface.
				Image(
					modifier = Modifier.padding(10.dp),
					painter = image,
					contentDescription = "Empty Image"
				)
			}
			Spacer(modifier = Modifier.size(12.dp))
			Text(
				text = title,
				textAlign = TextAlign.Center,
				style = LocalTypography.current.largeMedium
			)
			// Each optional part brings its own spacer, so leaving out the subtitle or the content
			// leaves no gap.
			if (subtitle != null) {
				Spacer(modifier = Modifier.size(4.dp))
				Text(
					text = subtitle,
					style = LocalTypography.current.mediumRegular,
					color = MaterialTheme.colorScheme.onSurfaceVariant,
					textAlign = TextAlign.Center,
				)
			}
			if (content != null) {
				Spacer(modifier = Modifier.size(12.dp))
				content()
			}
		}
	}
}
