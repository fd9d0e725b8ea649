/*
 * Builds a sheet header at least 60dp tall on a white background. It holds a cancel button at the
 * top-start, a single-line title centered across the width, and a hairline along the bottom.
 * Orientation decides the look: portrait rounds the top corners with the extra-large radius
 * dimension and adds a small handle bar at the top center, while landscape uses square corners and
 * no handle.
 */
package ui.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.rentenix.dividerStyle
import app.util.extension.isLandscapeContext
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import androidx.compose.ui.res.dimensionResource

@Composable
fun TitleWithCancel(
    title: String,
    cancelIcon: Painter,
    iconTint: Color? = null,
    onCancel: () -> Unit,
    titleColor: Color = LocalThemeColors.current.text,
) {
    val extraLargeCornerRadius = dimensionResource(R.dimen.radius_extra_large)
    val isLandscape = LocalContext.current.isLandscapeContext()
    // Header background shape: both top corners are rounded in portrait, and none in landscape.
    val topShape = when {
        isLandscape -> RoundedCornerShape(0.dp)
        else -> RoundedCornerShape(
            topStart = extraLargeCornerRadius,
            topEnd = extraLargeCornerRadius,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )
    }

    // Clip shape for the cancel button: in portrait only its top-start corner is rounded, which
    // matches the header's corner on that side.
    val bottomPartShape = when {
        isLandscape -> RoundedCornerShape(0.dp)
        else -> RoundedCornerShape(
            topStart = extraLargeCornerRadius,
            topEnd = 0.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp,
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(color = colorResource(id = R.color.white), shape = topShape),
    ) {
        // No alignment is set, so the button sits at the Box's default top-start. Its modifiers
        // apply in order: at least 60dp tall, 48dp wide, inset by the side-by-side padding, then
        // sized to 16dp and clipped to bottomPartShape.
        IconButton(
            onClick = onCancel,
            modifier = Modifier
                .heightIn(min = 60.dp)
                .width(48.dp)
                .padding(dimensionResource(R.dimen.padding_horizontal_side_by_side))
                .size(16.dp)
                .clip(bottomPartShape),
        ) {
            // A tint filter is built only when iconTint is non-null; otherwise the painter keeps
            // its own colors.
            Image(
                painter = cancelIcon,
                contentDescription = null,
                colorFilter = iconTint?.let { ColorFilter.tint(it) },
            )

        }

        // The 48dp padding on both sides equals the cancel button's width, so the title stays
        // clear of the button and stays centered. Longer titles are cut to one line with an
        // ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 48.dp),
            color = titleColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalTypography.current.headingSemiBold
        )

        if (!isLandscape) {
            // The divider's own color is transparent, so the visible bar is its rounded black_20
            // background, 40dp wide and 4dp thick, set 4dp below the top.
            Divider(
                modifier = Modifier
                    .width(40.dp)
                    .align(
                        alignment = Alignment.TopCenter
                    )
                    .padding(
                        top = 4.dp
                    )
                    .background(
                        color = colorResource(
                            id = R.color.black_20
                        ),
                        shape = RoundedCornerShape(
                            size = 2.5.dp
                        )
                    ),
                color = colorResource(
                    id = R.color.transparent
                ),
                thickness = 4.dp
            )
        }

        // Zero thickness is drawn as a one-pixel hairline
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .dividerStyle(),
            thickness = 0.dp
        )
    }
}
