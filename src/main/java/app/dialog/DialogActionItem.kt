/*
 * Draws the leading image of one dialog action entry. It picks one source in priority order: a
 * remote URL loaded through Coil with SVG decoding, then an icon string, then a drawable resource,
 * then a tinted dot when only a colour is given. The flags set the size, the circular clipping and
 * the opacity. An initials avatar replaces the image when there is no source or when the remote
 * load ends in error.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity

import coil.compose.AsyncImagePainter
import coil.decode.SvgDecoder
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import app.ui.components.InitialsAvatar
import app.ui.components.rememberImagePainter

@Composable
fun <T> showDialogActionItem(action: DialogItemEntity<T>) {
    val context = LocalContext.current
    val imageUrl = action.imageUrl
    val iconString = action.iconString
    val iconResId = action.iconResId
    val iconColorRes = action.iconColorRes
    // Set when only an icon color is given and a tinted dot is drawn instead
    var isDot = false
    // A non-empty imageUrl wins over every other field. isDot is set only in the dot branch, so it
    // must be decided here before iconSize reads it.
    val painter: Painter? = when {
        imageUrl.isNullOrEmpty().not() -> rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(action.imageUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build()
        )

        iconString.isNullOrEmpty().not() -> rememberImagePainter(action.iconString)
        iconResId != null -> painterResource(iconResId)
        iconColorRes != null -> {
            isDot = true
            rememberAsyncImagePainter(R.drawable.dot)
        }

        else -> null
    }
    // smallIcon outranks the other cases, so a small dot is 16dp. An icon string or a dot is 24dp,
    // and anything else is 36dp.
    val iconSize = when {
        action.smallIcon -> 16.dp
        iconString != null || isDot -> 24.dp
        else -> 36.dp
    }
    var modifier: Modifier = Modifier
    if (action.circleImage) {
        modifier = modifier.clip(CircleShape)
    }

    if (isDot) {
        // Padding comes before size in the chain, so the 24dp dot sits inside a 40dp box.
        modifier = modifier.padding(8.dp)
    }

    // Without a painter, or when the image failed to load, the initials are shown instead
    val imageFailed = painter is AsyncImagePainter && painter.state is AsyncImagePainter.State.Error
    if (painter != null && !imageFailed) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .size(iconSize)
                .alpha(if (action.smallIcon) 0.8f else 1f),
            colorFilter = iconColorRes?.let { ColorFilter.tint(colorResource(it)) }
        )
    } else {
        InitialsAvatar(
            initials = action.initials ?: "",
            size = iconSize,
        )
    }
}
