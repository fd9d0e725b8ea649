/*
 * Renders the body of a portfolio resource card in Compose: a file, website or photo carousel, or
 * a gradient note, chosen from the resource's loggable kind. GenericPortfolioResourceCompose puts
 * resourceBody inside ResourceItemContainer. resourceBody keeps a current-page state that each
 * carousel updates through onPageChange, and passes that index to addResourceMenu so a quick
 * action knows which page is showing. Every carousel is a 360dp HorizontalPager that shows a dot
 * indicator only when it has more than one page. Images load through imageAsset, which builds a
 * Coil request under a given cache key and shows a placeholder or an error icon until a load
 * succeeds.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package portfolio.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import portfolio.AssetKind
import app.audio.AudioPlayer
import app.ui.components.LabelSpacer
import app.ui.components.SiteCard
import app.ui.components.shimmerBrush
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.chat.chat.data.OpenGraphResponse
import co.quarira.mobilemanagebac.composables.pagerIndicator.DotAnimation
import co.quarira.mobilemanagebac.composables.pagerIndicator.DotsIndicator
import co.quarira.mobilemanagebac.portfolio.data.model.Asset
import co.quarira.mobilemanagebac.portfolio.data.model.PhotoAsset
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks
import coil.compose.AsyncImage
import coil.request.ImageRequest
import components.ProcessingBadge
import filetype.FileType
import indicators.DotType
import portfolio.AssetAction
import portfolio.LoggableAsset
import portfolio.VideoResultEntity
import androidx.media3.exoplayer.ExoPlayer
import co.quarira.mobilemanagebac.composables.theme.FariaTheme

/**
 * Shows a mixed list of assets as pages, picking a viewer from each asset's fileType. Every
 * callback given to a page carries that page's index, so the caller knows which asset in files was
 * used.
 */
@Composable
fun FileCarousel(
    files: List<Asset>,
    onFileClick: (Int) -> Unit,
    onPageChange: (Int) -> Unit,
    onAudioActionClick: (Int) -> Unit,
    onAudioProgressChange: (Int, Float) -> Unit,
    onAudioProgressChangeFinish: (Int) -> Unit,
    onVideoFullScreen: ((VideoResultEntity, ExoPlayer) -> Unit)? = null,
    onPlayPauseChange: ((Boolean, ExoPlayer) -> Unit)? = null
) {
    // The page count is read through the lambda from files.size, so it matches the list passed on
    // this composition.
    val carouselState = rememberPagerState(pageCount = { files.size })
    // The effect is keyed on the pager state, so it starts once for each remembered pager.
    // snapshotFlow emits the current page when collection begins and then each change, so
    // onPageChange hears the starting page 0 as well as every swipe.
    LaunchedEffect(carouselState) {
        snapshotFlow { carouselState.currentPage }.collect { onPageChange(it) }
    }
    Box(modifier = Modifier.fillMaxWidth().background(FariaTheme.colors.backgroundSecondary).height(360.dp)) {
        HorizontalPager(
            state = carouselState,
            modifier = Modifier.fillMaxSize()
        ) { index ->
            val file = files[index]
            // Only VIDEO, IMAGE and AUDIO have their own viewers; every other file type falls to
            // assetDetails, which shows an icon and file details or a preview image.
            when (file.fileType) {
                FileType.VIDEO -> {
                    // This position is remembered inside the page's content, so it lasts only
                    // while this page stays composed.
                    val playbackPosition = remember { mutableIntStateOf(0) }
                    // The full-screen and play/pause handlers pass this file's videoEntity and the
                    // player on to the optional callbacks, and do nothing when those callbacks are
                    // null.
                    VideoAsset(
                        file.videoEntity,
                        playbackPosition,
                        {},
                        {},
                        { player -> onVideoFullScreen?.invoke(file.videoEntity, player) },
                        { isPlaying, player -> onPlayPauseChange?.invoke(isPlaying, player) }
                    )
                }
                FileType.IMAGE -> {
                    // The cache key is the URL itself, so two files with different URLs never
                    // share a cached picture.
                    imageAsset(
                        modifier = Modifier.fillMaxWidth(),
                        url = file.url.orEmpty(),
                        cacheKey = file.url.orEmpty(),
                        onClick = { onFileClick(index) }
                    )
                }
                FileType.AUDIO -> {
                    // Index-bound wrappers turn the carousel's per-index audio callbacks into the
                    // AudioPlayingCallbacks the player expects; removal is not offered here.
                    audioAsset(
                        asset = file,
                        callbacks = AudioPlayingCallbacks(
                            onActionClick = { onAudioActionClick(index) },
                            onProgressChange = { p -> onAudioProgressChange(index, p) },
                            onProgressChangeFinish = { onAudioProgressChangeFinish(index) },
                            onRemoveClick = null,
                        )
                    )
                }
                else -> {
                    assetDetails(
                        asset = file,
                        onClick = { onFileClick(index) }
                    )
                }
            }
        }
        // A single file gets no dots, because there is nothing to page to.
        if (files.size > 1) {
            pagerIndicator(carouselState, files.size)
        }
    }
}

@Composable
fun GenericPortfolioResourceCompose(
  modifier: Modifier = Modifier,
  portfolioResource: PortfolioResource,
  callbacks: PortfolioResourceItemContainerCallbacks
) {
  // For a NOTE the description is dropped, so the card has no subtitle; the note's text is drawn
  // by noteContent inside the body. Every other kind uses loggable.description, which may be null.
  val description = portfolioResource.loggable.takeUnless { it.kind == AssetKind.NOTE }?.description
  // The trailing lambda receives the container's content modifier, and the body is wrapped in a
  // Box that uses it.
  ResourceItemContainer(
    modifier = modifier,
    portfolioResource = portfolioResource,
    title = portfolioResource.loggable.title,
    subtitle = description,
    callbacks = callbacks
  ) { contentModifier ->
    Box(modifier = contentModifier) { resourceBody(portfolioResource, callbacks) }
  }
}

/**
 * Pages through a resource's photos, one imageAsset per page, and reports taps and page changes by
 * index.
 */
@Composable
fun ImageCarousel(
    images: List<PhotoAsset>,
    onImageClick: (Int) -> Unit,
    onPageChange: (Int) -> Unit
) {
    val carouselState = rememberPagerState(pageCount = { images.size })
    LaunchedEffect(carouselState) {
        snapshotFlow { carouselState.currentPage }.collect { onPageChange(it) }
    }
    Box(modifier = Modifier.fillMaxWidth().background(FariaTheme.colors.backgroundSecondary).height(360.dp)) {
        HorizontalPager(
            state = carouselState,
            modifier = Modifier.fillMaxSize()
        ) { index ->
            val image = images[index]
            // Cached by URL, like the file carousel, so photos that share a file name keep their
            // own pictures.
            imageAsset(
                modifier = Modifier.fillMaxWidth(),
                url = image.url.orEmpty(),
                cacheKey = image.url.orEmpty(),
                onClick = { onImageClick(index) }
            )
        }
        // pageCount comes from images.size, so this check has the same effect as the size check in
        // the other carousels.
        if (carouselState.pageCount > 1) {
            pagerIndicator(carouselState, images.size)
        }
    }
}

/**
 * Draws a cropped remote image that fills the box. onClick receives the URL that was requested,
 * not the cache key.
 */
@Composable
fun imageAsset(
    modifier: Modifier = Modifier,
    url: String,
    cacheKey: String?,
    onClick: (String) -> Unit
) {
    // Starts as true, so the placeholder shows on the first frame before Coil reports any state.
    var isLoading by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // The request is rebuilt only when cacheKey changes. A new url that keeps the same key reuses
    // the earlier request.
    val loader = remember(cacheKey) {
        ImageRequest.Builder(context)
            .data(url)
            .diskCacheKey(cacheKey)
            .memoryCacheKey(cacheKey)
            .build()
    }
    // Set only on a successful load and never cleared, so once an image has appeared the
    // background stays backgroundSecondary.
    var isLoaded by remember { mutableStateOf(false) }
    Box(
        modifier = modifier.background(
            if (isLoaded) FariaTheme.colors.backgroundSecondary
            else FariaTheme.colors.backgroundTertiary
        ).clickable { onClick(url) }
    ) {
        // The shimmer background runs while isLoading is true. onError clears loading without
        // setting isLoaded, and the pair of flags records that failure.
        AsyncImage(
            model = loader,
            contentDescription = stringResource(R.string.image),
            modifier = Modifier.fillMaxSize().background(shimmerBrush(isLoading)),
            onLoading = { isLoading = true },
            onSuccess = {
                isLoading = false
                isLoaded = true
            },
            onError = { isLoading = false },
            contentScale = ContentScale.Crop
        )
        // The pair of flags gives three states: loading (true, false) shows the placeholder;
        // success (false, true) shows only the image; failure (false, false) shows the error icon
        // in the next block.
        if (isLoading) {
            Image(
                painter = painterResource(R.drawable.ic_image_placeholder),
                contentDescription = stringResource(R.string.image),
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // This matches only a finished load that never succeeded, such as an error before any
        // success.
        if (!isLoading && !isLoaded) {
            Image(
                painter = painterResource(R.drawable.ic_image_placeholder_error),
                contentDescription = stringResource(R.string.image),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Draws a note as centred white text on a 360dp gradient. Tap and long press are reported
 * separately.
 */
@Composable
fun noteContent(
    loggable: LoggableAsset,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Falls back to a flat gray gradient when the note has no preset
    val gradientColors = loggable.gradientPreset?.colors ?: listOf(FariaTheme.colors.gray, FariaTheme.colors.gray)
    // combinedClickable lets the same area tell a tap from a long press, and they reach
    // onNoteClick and onNoteLongClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(360.dp)
            .background(Brush.linearGradient(gradientColors))
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(
                horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                vertical = dimensionResource(R.dimen.form_vertical_margin)
            )
    ) {
        // A null body shows as empty text over the gradient.
        Text(
            text = loggable.body.orEmpty(),
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            color = FariaTheme.colors.white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = FariaTheme.typography.title
        )
    }
}

/**
 * A BoxScope extension, so it can align itself to the bottom centre of the carousel's Box and sit
 * over the pager.
 */
@Composable
fun BoxScope.pagerIndicator(pagerState: PagerState, count: Int) {
    Box(
        modifier = Modifier
            .padding(bottom = dimensionResource(R.dimen.padding_in_section))
            .height(24.dp)
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
            .align(Alignment.BottomCenter)
    ) {
        DotsIndicator(
            Modifier,
            count,
            pagerState,
            0,
            DotType.Rounded,
            DotAnimation.Fade,
            Orientation.Horizontal
        )
    }
}

/**
 * Draws a round edit button in the bottom-end corner that opens the resource's quick actions. Each
 * action is reported with the resource and the page index that was showing.
 */
@Composable
fun BoxScope.addResourceMenu(
    pageIndex: Int,
    resource: PortfolioResource,
  onItemAction: (AssetAction, PortfolioResource, Int) -> Unit
) {
    // getOrNull keeps an out-of-range index or a missing asset list from throwing. For non-file
    // resources, kind is null and no extra padding is added.
    val kind = resource.loggable.assets?.getOrNull(pageIndex)?.fileType
    // Lift the button above the video controls
    val bottomPadding = if (kind == FileType.VIDEO) 84.dp else 0.dp
    // The button toggles the menu open and shut. Dismissing the menu or choosing an item closes
    // it.
    var expanded by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.padding_horizontal_side_by_side))
            .padding(bottom = bottomPadding)
            .size(36.dp)
            .clip(CircleShape)
            .background(FariaTheme.colors.grayDark)
            .align(Alignment.BottomEnd)
            .clickable { expanded = !expanded }
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = stringResource(R.string.add_resources),
            modifier = Modifier.size(22.dp).align(Alignment.Center),
            tint = FariaTheme.colors.white
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            offset = DpOffset(0.dp, 4.dp)
        ) {
            // One menu item for each entry in quickActionList, in list order. An empty list opens
            // an empty menu.
            resource.quickActionList.forEach { action ->
                dropdownMenuItem(
                    text = stringResource(action.titleRes),
                    iconRes = action.iconRes,
                    onClick = {
                        onItemAction(action, resource, pageIndex)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * Picks the body for the resource's kind and overlays the quick-action button.
 */
@Composable
fun resourceBody(
  portfolioResource: PortfolioResource,
  callbacks: PortfolioResourceItemContainerCallbacks
) {
  // The carousels write this index through onPageChange and addResourceMenu reads it. Reading
  // intValue during composition makes the menu recompose when the page changes.
  val currentPage = remember { mutableIntStateOf(0) }
  Box {
    Column {
      Divider(color = FariaTheme.colors.divider)
      when (portfolioResource.loggable.kind) {
        AssetKind.FILE -> {
          // Box and Column are inline, so this return leaves resourceBody entirely. A FILE
          // resource with no assets draws only the divider and gets no quick-action button.
          val assets = portfolioResource.loggable.assets ?: return
          FileCarousel(
            files = assets,
            onFileClick = { idx -> callbacks.onFileClick(portfolioResource, idx) },
            onPageChange = { idx -> currentPage.intValue = idx },
            onAudioActionClick = { idx -> callbacks.onAudioFileActionButtonClick(portfolioResource, idx) },
            onAudioProgressChange = { idx, p -> callbacks.onAudioFileProgressChange(portfolioResource, idx, p) },
            onAudioProgressChangeFinish = { idx -> callbacks.onAudioFileProgressChangeFinish(portfolioResource, idx) },
            onVideoFullScreen = callbacks.onFullScreenVideoPlayer,
            onPlayPauseChange = callbacks.onPlayPauseChangePlayer
          )
        }
        // Video and website resources both page through their link previews from urlsPreviews. A
        // null list returns early, like the other cases.
        AssetKind.VIDEO, AssetKind.WEBSITE -> {
          val urls = portfolioResource.loggable.urlsPreviews ?: return
          WebsiteCarousel(
            urls = urls,
            onLinkClick = { idx -> callbacks.onLinkClick(portfolioResource, urls.getOrNull(idx)?.url.orEmpty()) },
            onPageChange = { idx -> currentPage.intValue = idx }
          )
        }
        AssetKind.PHOTO -> {
          val imgs = portfolioResource.loggable.photos ?: return
          ImageCarousel(
            images = imgs,
            onImageClick = { idx -> callbacks.onImageClick(portfolioResource, idx) },
            onPageChange = { idx -> currentPage.intValue = idx }
          )
        }
        // Notes have no pager, so currentPage stays 0 for them.
        AssetKind.NOTE -> noteContent(
          loggable = portfolioResource.loggable,
          onClick = { callbacks.onNoteClick(portfolioResource) },
          onLongClick = { callbacks.onNoteLongClick(portfolioResource) }
        )
        else -> Unit
      }
    }
    // The menu appears only when a quick-action callback is supplied. It is placed after the
    // Column in the Box, so it is drawn on top of the content.
    callbacks.onQuickActionItemClick?.let { addResourceMenu(currentPage.intValue, portfolioResource, it) }
  }
}

/**
 * Pages through link previews as site cards on a white 360dp area.
 */
@Composable
fun WebsiteCarousel(
    urls: List<OpenGraphResponse>,
    onLinkClick: (Int) -> Unit,
    onPageChange: (Int) -> Unit
) {
    val pagerState = rememberPagerState(pageCount = { urls.size })
    val hasIndicator = urls.size > 1
    // Keep the preview clear of the page indicator
    val bottomPadding = if (hasIndicator) 48.dp else 0.dp
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onPageChange(it) }
    }
    Box(modifier = Modifier.fillMaxWidth().height(360.dp).background(FariaTheme.colors.white)) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { idx ->
            val link = urls[idx]
            // The card shows the URL as its name, with the title, description and image taken from
            // hybridGraph when present. No icon is loaded.
            SiteCard(
                modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding).clickable { onLinkClick(idx) },
                siteName = link.url.orEmpty(),
                subtitle = link.hybridGraph?.title.orEmpty(),
                caption = link.hybridGraph?.description,
                iconUrl = null,
                previewUrl = link.hybridGraph?.image
            )
        }
        if (hasIndicator) {
            pagerIndicator(pagerState, urls.size)
        }
    }
}

/**
 * Shows an audio player with the file name under it, centred on a tertiary background.
 */
@Composable
fun audioAsset(
    asset: Asset,
    callbacks: AudioPlayingCallbacks
) {
    // Assets without an audioEntity draw nothing, so their page is left empty.
    val audioEntity = asset.audioEntity ?: return
    Box(modifier = Modifier.fillMaxSize().background(FariaTheme.colors.backgroundTertiary)) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                .align(Alignment.Center)
        ) {
            AudioPlayer(
                data = audioEntity,
                callbacks = callbacks
            )
            LabelSpacer()
            Text(
                text = asset.fileName,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = FariaTheme.colors.textPrimary,
                style = FariaTheme.typography.body
            )
        }
    }
}

@Composable
fun assetDetails(
    asset: Asset,
    onClick: () -> Unit
) {
    // Files with a preview URL show that image. Files without one show a type icon, the name and
    // the size instead.
    val previewUrl = asset.previewUrl
    if (previewUrl == null) {
        Box(
            modifier = Modifier.fillMaxSize().background(FariaTheme.colors.backgroundTertiary).clickable { onClick() }
        ) {
            Column(modifier = Modifier.align(Alignment.Center)) {
                Image(
                    painter = painterResource(asset.fileType.icon),
                    contentDescription = stringResource(R.string.files),
                    modifier = Modifier.size(128.dp).align(Alignment.CenterHorizontally)
                )
                LabelSpacer()
                Text(
                    text = asset.fileName,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = FariaTheme.colors.textPrimary,
                    style = FariaTheme.typography.body
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = asset.fileSize.orEmpty(),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = FariaTheme.colors.grayDark,
                    style = FariaTheme.typography.caption
                )
            }
            // The processing badge shows when the preview status is unknown (null) or PENDING. Any
            // other status hides it.
            if (asset.previewStatus == null || asset.previewStatus == Asset.PreviewStatus.PENDING) {
                ProcessingBadge()
            }
        }
    } else {
        // The cache key is asset.previewUrlWithoutParams rather than the full URL, so preview URLs
        // that differ but share that key use one cache entry.
        imageAsset(
            modifier = Modifier.fillMaxWidth(),
            url = previewUrl,
            cacheKey = asset.previewUrlWithoutParams,
            onClick = { onClick() }
        )
    }
}

/**
 * Wraps a Material 3 menu item with a leading icon whose content description repeats the label.
 */
@Composable
fun dropdownMenuItem(text: String, iconRes: Int, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(text) },
        onClick = onClick,
        leadingIcon = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = text
            )
        }
    )
}
