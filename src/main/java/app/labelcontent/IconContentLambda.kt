/*
 * Draws a 36dp image for an icon name, choosing how it is clipped and scaled by whether the name
 * matches a drawable resource.
 */
package app.labelcontent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.components.rememberImagePainter
import app.util.extension.getDrawableResId

@Composable
fun IconContentLambda(
    iconDisplay: DisplayContent.IconDisplayContent,
    modifier: Modifier
) {
    val context = LocalContext.current
    // 0 means no drawable resource matches the icon name
    val resourceId = getDrawableResId(context, iconDisplay.iconName)
    // The painter comes from the name alone; resourceId only picks the clipping and scaling below.
    val painter = rememberImagePainter(name = iconDisplay.iconName)
    val sizedModifier = modifier.size(36.dp)

    // For example, a name with no matching drawable gives resourceId 0, so the image is cropped to
    // fill 36dp with 4dp rounded corners. A matched drawable is fitted without clipping.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = if (resourceId == 0) sizedModifier.clip(RoundedCornerShape(4.dp)) else sizedModifier,
        contentScale = if (resourceId == 0) ContentScale.Crop else ContentScale.Fit
    )
}
