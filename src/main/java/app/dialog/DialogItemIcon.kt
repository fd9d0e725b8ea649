/*
 * Picks and draws the leading icon of a dialog row from DialogItemEntity fields. The smallIcon and
 * circleImage flags set one size and shape shared by the branches, and the optional colour
 * resource tints the drawable or fills the fallback swatch. The when takes the first branch that
 * matches, so an entity with both imageUrl and iconResId shows only the remote image.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import coil.compose.AsyncImage

/**
 * Leading icon of a dialog row: the remote image when there is one, else the drawable, else the
 * initials on a round badge, else a swatch in the row's icon colour.
 */
@Composable
fun DialogItemIcon(entity: DialogItemEntity<Any?>) {
    // 20dp for small icons, 32dp otherwise; the initials badge uses this size too but is always
    // clipped to a circle.
    val size = if (entity.smallIcon) 20.dp else 32.dp
    val shape = if (entity.circleImage) CircleShape else RoundedCornerShape(4.dp)
    // Null when no colour resource is set; the drawable then falls back to LocalContentColor and
    // the swatch to transparent.
    val tint = entity.iconColorRes?.let { colorResource(it) }
    when {
        // An empty imageUrl counts as missing, so an empty string falls through to the drawable.
        !entity.imageUrl.isNullOrEmpty() -> AsyncImage(
            model = entity.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(size).clip(shape)
        )
        // Drawn at the shared size but not clipped, so circleImage has no effect on drawables.
        entity.iconResId != null -> Icon(
            painter = painterResource(entity.iconResId),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = tint ?: LocalContentColor.current
        )
        // Empty initials are skipped as well, and the badge ignores circleImage.
        !entity.initials.isNullOrEmpty() -> Box(
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
                .background(LocalThemeColors.current.initialsBackground),
            contentAlignment = Alignment.Center
        ) {
            // No text size is set here, so the initials take the size of the surrounding text
            // style.
            Text(text = entity.initials, color = LocalThemeColors.current.avatarText)
        }
        else -> Box(
            modifier = Modifier
                .size(size)
                .clip(shape)
                .background(tint ?: Color.Transparent)
        )
    }
}
