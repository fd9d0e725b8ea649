/*
 * Draws a rounded button with centred text and an optional leading icon, taking its colours and
 * typography from the theme composition locals. In portrait the button fills the width. In
 * landscape it is capped at 340 dp. When disabled, the background, text and icon tint switch to
 * theme colours and the click handler is dropped, so taps do nothing. The optional border is added
 * before sizing, so it follows the button's final bounds.
 */
package login.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * Action button
 *
 * @param text Text of button
 * @param backgroundColor Background color of button
 * @param onClick What to do when button click is received
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    icon: Painter? = null,
    textColor: Color = LocalThemeColors.current.primary,
    backgroundColor: Color = LocalThemeColors.current.secondary,
    hasBorder: Boolean = false,
    iconTint: Color? = null,
    isEnabled: Boolean = true
) {
    val colors = LocalThemeColors.current
    val typography = LocalTypography.current
    val configuration = LocalConfiguration.current
    // The border, clip and background all use this one shape, so their 8 dp corners line up.
    val shape = RoundedCornerShape(8.dp)

    // Adjust width for landscape orientation
    val fieldModifier = modifier
        .let { if (hasBorder) it.border(0.5.dp, colors.border, shape) else it }
        .let {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // For a screen 800 dp wide this gives 340 dp. For 300 dp it gives 300 dp. The
                // later fillMaxWidth in the Row chain stays inside this fixed width.
                it.width(minOf(configuration.screenWidthDp.dp, 340.dp))
            } else {
                it.fillMaxWidth()
            }
        }

    // Apply different colors if button is disabled
    val buttonBackgroundColor = if (isEnabled) backgroundColor else colors.surface
    val buttonTextColor = if (isEnabled) textColor else colors.primary
    // The tint is swapped for primary only when one was given. A null tint stays null, so an
    // untinted icon keeps its own colours when disabled.
    val buttonIconTint = if (isEnabled) iconTint else iconTint?.let { colors.primary }

    // Clipping comes before background and clickable, so the press ripple stays inside the rounded
    // corners. Padding comes last, so it insets the content but not the tappable area.
    Row(
        modifier = fieldModifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clip(shape)
            .background(buttonBackgroundColor, shape)
            .then(
                if (isEnabled) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    // The empty Modifier adds nothing, so a disabled button has no click handling
                    // and no ripple.
                    Modifier
                }
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                vertical = 8.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and its 8 dp spacer appear only when an icon is given. Arrangement.Center
        // centres the icon and text as one group.
        icon?.let {
            // The icon uses the button text as its content description.
            Image(
                painter = it,
                contentDescription = text,
                modifier = Modifier.size(16.dp),
                colorFilter = buttonIconTint?.let { tint -> ColorFilter.tint(tint) }
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(
            text = text,
            modifier = Modifier,
            textAlign = TextAlign.Center,
            style = typography.headingMedium.copy(
                color = buttonTextColor
            )
        )
    }
}
