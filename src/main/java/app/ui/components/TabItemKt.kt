/*
 * Draws a square tab badge made of stacked layers in a Box: an optional white backing, an inset
 * fill, a short uppercase label, and on top an optional circular image. TabItem only translates an
 * IconSize into the pixel and text sizes that TabContent needs. When an image URL is given,
 * TabContent builds a Coil request with a bearer token header. It keeps that request across
 * recompositions until the URL or token changes.
 */
package app.ui.components

import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.ImageRequest
import java.util.Locale
import app.ui.theme.LocalThemeColors

@Composable
fun TabItem(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    painter: Painter? = null,
    label: String = "",
    color: Color = LocalThemeColors.current.surface,
    iconSize: IconSize = IconSize.NORMAL,
    enabled: Boolean = true,
    token: String = ""
) {
    // The IconSize preset supplies both the box size and the font size, so they stay in step.
    // contentDescription is not forwarded, so it stays null here.
    TabContent(
        modifier = modifier,
        imageUrl = imageUrl,
        painter = painter,
        text = label,
        textColor = color,
        dp = iconSize.size,
        textSize = iconSize.textSize,
        enabled = enabled,
        token = token
    )
}

@Composable
fun TabContent(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    painter: Painter? = null,
    text: String = "",
    charCount: Int = 2,
    textColor: Color = LocalThemeColors.current.surface,
    dp: Dp,
    textSize: TextUnit,
    enabled: Boolean = true,
    token: String = "",
    contentDescription: String? = null
) {
    // Layers paint in order. When enabled, the full-size white rect shows only as a 1dp rim around
    // the inset fill drawn next, so disabled tabs have no border.
    Box(modifier = modifier.size(dp)) {
        if (enabled) {
            Canvas(Modifier.fillMaxSize()) {
                drawRect(color = Color.White)
            }
        }
        Canvas(Modifier.fillMaxSize().padding(1.dp)) {
            drawRect(color = textColor)
        }
        // Keeps the first charCount characters, so "home" becomes "HO" by default. Empty text
        // yields an empty label. Locale.ROOT keeps casing the same whatever the device locale.
        var data = text.take(charCount)
            .uppercase(Locale.ROOT)
        Text(
            text = data,
            modifier = Modifier.align(Alignment.Center),
            fontSize = textSize,
            style = TextStyle(color = Color.Black)
        )
        // A URL wins over a painter; with neither, only the letters show. The image is drawn after
        // the text, so once loaded it covers the letters.
        if (imageUrl != null) {
            val context = LocalContext.current
            // The query string is left out of the cache keys
            var url = Uri.parse(imageUrl)
                .buildUpon()
                .clearQuery()
                .build()
                .toString()
            // remember is keyed on imageUrl and token, so the request is reused until either
            // of them changes, and is rebuilt then.
            val uri = remember(imageUrl, token) {
                // The request loads the full imageUrl, query included, but caches under the
                // stripped url. So two URLs that differ only in query share one cache entry.
                ImageRequest.Builder(context)
                    .data(imageUrl)
                    .addHeader("Authorization", "Bearer $token")
                    .crossfade(true)
                    .diskCacheKey(url)
                    .memoryCacheKey(MemoryCache.Key(url))
                    .build()
            }
            AsyncImage(
                model = uri,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize().padding(1.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else if (painter != null) {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize().padding(1.dp).clip(CircleShape),
            )
        }
    }
}
