/*
 * Draws a 60 dp white bottom-sheet header with only its top corners rounded. One row holds a 96 dp
 * cancel button, a centred one-line title and a 96 dp OK button. In portrait a drag handle is
 * centred on the top edge, and a divider runs along the bottom. Its 0 dp thickness equals
 * Dp.Hairline, which Material's Divider draws as one physical pixel. Orientation, read from the
 * context, picks every corner size. Taps only call onCancel or onOk, and no state is kept. Both
 * buttons fill the bar's height, so each whole 96 by 60 dp area takes its button's taps.
 */
package ui.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.rentenix.withDefaultStyle
import app.util.extension.isLandscapeContext
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * Default texts and colours are read from resources and the theme at composition time, so callers
 * that omit them follow the current locale and theme.
 */
@Composable
fun BottomSheetHeader(
    title: String,
    cancelText: String = stringResource(R.string.cancel),
    onCancel: () -> Unit,
    okText: String = stringResource(R.string.ok),
    onOk: () -> Unit,
    cancelColor: Color = LocalThemeColors.current.cancelActionColor,
    titleColor: Color = LocalThemeColors.current.titleTextColor,
    okColor: Color = LocalThemeColors.current.okActionColor
) {
    // Orientation is read from the context and decides the corner radii and whether the drag
    // handle is shown.
    val isLandscape = LocalContext.current.isLandscapeContext()

    // Read on every composition, though only the portrait shapes use it. In portrait it sets both
    // the header's top corners and the cancel button's top-start corner.
    val cornerRadius = dimensionResource(R.dimen.radius_extra_large)

    // Only the top corners are rounded so the header can sit flush on content below it; landscape
    // uses a fixed 4 dp radius instead of the dimension resource.
    val roundedShape = if (isLandscape) {
        // In landscape, both top corners get 4 dp and the bottom corners stay square, so the
        // header's lower edge is a straight line.
        RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 4.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    } else {
        // In portrait, the radius_extra_large value goes on both top corners, and the bottom stays
        // square as in landscape.
        RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = cornerRadius,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    }

    // Clips the cancel button so its ripple follows the header's top-start corner
    val roundedShapeBottom = if (isLandscape) {
        // The cancel button sits at the row's start, so only its top-start corner meets the
        // header's curve. This 4 dp matches the landscape background corner.
        RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    } else {
        // In portrait the clip takes cornerRadius, again equal to the background corner, and the
        // button's other three corners stay square.
        RoundedCornerShape(
            topStart = cornerRadius,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
    }

    // Header bar: cancel button, title and OK button in one row
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(colorResource(R.color.white), shape = roundedShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Children align by baseline so the button labels and the title share one text baseline
        // even though they use different typography styles; Alignment.Bottom applies to children
        // without a baseline.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Only the cancel button sets elevation to null; the OK button keeps TextButton's
            // default. Both use zero content padding so the inner Text's horizontal padding alone
            // sets the label inset inside the fixed 96 dp width.
            TextButton(
                onClick = onCancel,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(96.dp)
                    .clip(roundedShapeBottom)
                    .alignByBaseline(),
                elevation = null,
                contentPadding = PaddingValues(0.dp)
            ) {
                // No maxLines or overflow is set, so a long cancelText wraps within the 96 dp
                // width minus twice the side padding instead of being cut.
                Text(
                    text = cancelText,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    ),
                    color = cancelColor,
                    style = LocalTypography.current.title2,
                )
            }
            // Weight 1f lets the title take whatever width the two 96 dp buttons leave, and the
            // single line with ellipsis keeps a long title from wrapping or pushing the OK button
            // out of the row.
            Text(
                text = title,
                modifier = Modifier
                    .alignByBaseline()
                    .weight(1f),
                color = titleColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalTypography.current.headingSemiBold,
            )
            // The OK button's ripple is clipped to a fixed 16 dp top-end corner, not to the
            // landscape or cornerRadius value used by the background, so in landscape its ripple
            // corner differs from the 4 dp header corner.
            TextButton(
                onClick = onOk,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(96.dp)
                    .clip(
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 16.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    )
                    .alignByBaseline(),
                contentPadding = PaddingValues(0.dp)
            ) {
                // Uses the same padding and title2 style as the cancel label, so both labels sit
                // at matching insets. A long okText also wraps rather than ending in an ellipsis.
                Text(
                    text = okText,
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)
                    ),
                    color = okColor,
                    style = LocalTypography.current.title2,
                )
            }
        }

        // Drag handle at the top, hidden in landscape
        if (!isLandscape) {
            // The handle is drawn by the modifier background, not the Divider line colour, which
            // is transparent; padding comes after width so the 4 dp top offset sits inside the 40
            // dp box.
            Divider(
                modifier = Modifier
                    .width(40.dp)
                    .align(Alignment.TopCenter)
                    .padding(top = 4.dp)
                    .background(colorResource(R.color.black_20), RoundedCornerShape(2.5.dp)),
                color = colorResource(R.color.transparent),
                thickness = 4.dp
            )
        }

        // Hairline separator along the bottom edge
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .withDefaultStyle(),
            thickness = 0.dp
        )
    }
}
