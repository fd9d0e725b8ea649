/*
 * Shows up to four photos of a stream resource as a grid of square tiles inside a ResourceItem,
 * with two tiles per row. StreamResourcePhotos takes the first four photos from the resource and
 * passes their URLs and cache ids to ResourcePhotoPair, one call per row. Each pair lays out two
 * equal-width tiles, and PhotoWithCountBadge loads each tile through Coil. When there are more
 * than four photos, the fourth tile gets a dimmed "+N" overlay. Taps pass the tapped photo's URL
 * back through onPhotoClick together with the stream resource.
 */
package app.renvotec.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import filetype.FileType
import app.ui.image.photoBackgroundColor
import androidx.compose.foundation.layout.Spacer
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import kotlin.math.max

private val unusedFileResource = FileResource(
    null,
    null,
    null,
    FileType.UNKNOWN,
    "Alex Example",
    null,
    null,
    null,
    emptyList(),
    "https://cdn.example/uploads/photo/file/15610735/1/tiny_Screen_Shot_2022-10-26_at_3.10.42_PM.png?Expires=1686927372&Signature=SIGNATURE_PLACEHOLDER&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER",
    null,
)

@Composable
fun StreamResourcePhotos(
    modifier: Modifier = Modifier,
    streamResource: StreamResource,
    actionExecuting: Boolean = false,
    showDivider: Boolean = true,
    selected: Boolean = false,
    onPhotoClick: (streamResource: StreamResource, url: String) -> Unit,
    callbacks: ResourceItemContainerCallbacks
) {
    // With no resource, the composable returns before calling ResourceItem, so nothing is drawn,
    // not even the item frame.
    val resource = streamResource.resource ?: return

    // Slots with no photo become null, so a list of two photos gives resource3 and resource4 as
    // null. A null photos list gives four nulls.
    val (resource1, resource2, resource3, resource4) = resource.photos?.let {
        listOf(
            it.getOrNull(0),
            it.getOrNull(1),
            it.getOrNull(2),
            it.getOrNull(3)
        )
    } ?: listOf(null, null, null, null)

    // Counts the photos that no tile shows, clamped at zero: seven photos give 3, and three photos
    // give 0 rather than -1.
    val remainingResourceCount = max((resource.photos?.size ?: 0) - 4, 0)

    val context = LocalContext.current
    // The photo count is passed as userType to build the subtitle; it is 0 when photos is null.
    val photosText = streamResource.formatSubtitle(
        context = context,
        userType = resource.photos?.size ?: 0,
    )

    ResourceItem(
        modifier = modifier,
        streamResource = streamResource,
        typeAndTimeText = photosText,
        isSelected = selected,
        showDivider = showDivider,
        callbacks = callbacks
    ) { contentModifier ->
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When the first photo is null, ResourcePhotoPair returns at once, so a resource with
            // no photos shows an empty column.
            ResourcePhotoPair(
                left = resource1?.url,
                right = resource2?.url,
                leftId = resource1?.urlWithoutParams,
                rightId = resource2?.urlWithoutParams,
                enabled = !selected,
                onClick = { url -> onPhotoClick(streamResource, url) }
            )

            // The second row is drawn only from a third photo onward. It alone carries the overlay
            // count, so "+N" can appear only on the fourth tile.
            if (resource3 != null) {
                Spacer(Modifier.size(12.dp))

                ResourcePhotoPair(
                    left = resource3.url,
                    right = resource4?.url,
                    leftId = resource3.urlWithoutParams,
                    rightId = resource4?.urlWithoutParams,
                    photoCountOverlay = remainingResourceCount,
                    enabled = !selected,
                    onClick = { url -> onPhotoClick(streamResource, url) }
                )
            }
        }
    }
}

@Composable
internal fun ResourcePhotoPair(
    left: String?,
    right: String?,
    leftId: String?,
    rightId: String?,
    photoCountOverlay: Int = 0,
    enabled: Boolean = true,
    onClick: (url: String) -> Unit
) {
    // A pair with no left URL draws nothing, even if a right URL is given.
    left ?: return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The left tile is never badged, so the count can show only on the right tile.
        PhotoWithCountBadge(
            modifier = Modifier.weight(1f).aspectRatio(1f),
            photoId = left,
            resourceId = leftId,
            photoCountOverlay = 0,
            enabled = enabled,
            onClick = onClick
        )

        Spacer(Modifier.size(12.dp))

        // The Box takes its weighted square slot even when right is null, so a lone left tile
        // keeps half the row width instead of stretching.
        Box(
            modifier = Modifier.weight(1f).aspectRatio(1f),
            contentAlignment = Alignment.TopStart
        ) {
            if (right != null) {
                PhotoWithCountBadge(
                    modifier = Modifier.fillMaxSize(),
                    photoId = right,
                    resourceId = rightId,
                    photoCountOverlay = photoCountOverlay,
                    enabled = enabled,
                    onClick = onClick
                )
            }
        }
    }
}

@Composable
internal fun PhotoWithCountBadge(
    modifier: Modifier = Modifier,
    photoId: String,
    resourceId: String?,
    photoCountOverlay: Int = 0,
    enabled: Boolean = true,
    onClick: (url: String) -> Unit
) {
    // Tracks whether the last load succeeded, which picks the tile's background colour through
    // photoBackgroundColor.
    var showImage by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // The request is remembered with photoId and resourceId as keys, so it is rebuilt when either
    // changes while this composable stays in place, and the new URL and cache keys are used.
    val request = remember(photoId, resourceId) {
        ImageRequest.Builder(context).apply {
            data(photoId)
            // Both caches are keyed by resourceId rather than by photoId, so different URLs that
            // share one resourceId reuse the same cached image.
            diskCacheKey(resourceId)
            memoryCacheKey(resourceId)
        }.build()
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                enabled = enabled,
                onClick = { onClick(photoId) },
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The placeholder and the error use the same drawable. Only showImage, set by the
        // callbacks below, changes the background between loading and failure.
        AsyncImage(
            model = request,
            contentDescription = stringResource(id = R.string.image),
            modifier = Modifier
                .fillMaxSize()
                .background(color = photoBackgroundColor(showImage)),
            placeholder = painterResource(id = R.drawable.ic_image),
            error = painterResource(id = R.drawable.ic_image),
            onSuccess = { showImage = true },
            onError = { showImage = false },
            contentScale = ContentScale.Crop,
        )

        // The overlay is drawn over the image only for a positive count, so 0 or a negative count
        // leaves the photo uncovered.
        if (photoCountOverlay > 0) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalThemeColors.current.overlay),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = "+$photoCountOverlay",
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalThemeColors.current.onOverlay,
                    style = LocalTypography.current.headingRegular
                )
            }
        }
    }
}
