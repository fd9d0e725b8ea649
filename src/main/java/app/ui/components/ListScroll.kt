/*
 * Reports a lazy list's first visible index and picks an icon painter. It tries a bundled drawable
 * first, then a URL decoded as SVG by Coil, and otherwise gives Coil the name itself.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import co.quarira.mobilemanagebac.App
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.decode.SvgDecoder
import app.util.extension.getDrawableResId

@Composable
fun ObserveFirstVisibleIndex(
    listState: LazyListState,
    onScroll: (index: Int?) -> Unit
) {
    // derivedStateOf reads layoutInfo but only invalidates when the resulting index changes, so
    // small scrolls within one item cause no recomposition.
    val firstVisibleIndex by remember {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
        }
    }
    // onScroll runs during composition, on the first composition and on each recomposition, rather
    // than from a scroll listener.
    onScroll(firstVisibleIndex)
}

@Composable
fun rememberImagePainter(name: String?, url: String? = null): Painter {
    val context = LocalContext.current
    val resolvedName = name ?: ""
    val drawableRes = getDrawableResId(context, resolvedName)

    // An explicit url takes precedence. The shared repository is asked only when url is null, and
    // a null repository yields no URL.
    val resolvedUrl = url ?: App.sharedIconsRepository?.resolveToken(resolvedName)

    return when {
        // A nonzero drawable id is checked first, so a bundled drawable wins even when a URL
        // exists.
        drawableRes != 0 -> painterResource(drawableRes)
        resolvedUrl != null -> {
            val request = ImageRequest.Builder(context)
                .data(resolvedUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build()
            rememberAsyncImagePainter(request)
        }
        else -> rememberAsyncImagePainter(resolvedName)
    }
}

/**
 * Reports this list's first visible index to onScroll; see the two-argument form.
 */
@Composable
@JvmName("ObserveFirstVisibleIndexOf")
fun LazyListState.ObserveFirstVisibleIndex(onScroll: (index: Int?) -> Unit) = ObserveFirstVisibleIndex(this, onScroll)
