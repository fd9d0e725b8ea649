/*
 * Draws a pager screen purely from a ready-made state and sends every tap to a callback object,
 * keeping no state of its own beyond the pager and scroll positions Compose remembers. The top
 * bar's actions are built as a list of composable slots, one per visible flag. The body picks one
 * of three branches in a fixed order: loading, then empty, then the pager. Each page is drawn by
 * ResourcePage, which shows only the parts of a resource that are present: title, description,
 * link, files, photos, event and, when enabled, likes and comments.
 */
package app.actions.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.meldenia.pager.MeldeNiaPagerUiState
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.components.EmptyState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.ui.MeldeNiaPagerCallbacks

/**
 * The stream's resources one page each, starting at the one tapped in the list, under a top bar
 * with the unit and lesson titles and the more and edit actions.
 */
@Composable
fun RenvoTecPagerScreen(
    state: MeldeNiaPagerUiState,
    callbacks: MeldeNiaPagerCallbacks,
) {
    // FariaTheme wraps the whole screen, so the bar and every page take the app theme.
    FariaTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            AppTopAppBarWithSearchState(
                title = state.toolbarTitle,
                subtitle = state.toolbarSubTitle,
                showBack = true,
                onBackClick = callbacks.onNavigationButtonClick,
                actions = buildList {
                    // Each add puts a composable lambda into the actions list, so the more icon
                    // always comes before the edit icon; with both flags false the bar gets an
                    // empty list.
                    if (state.moreButtonVisible) add { PagerIcon(R.drawable.ic_more, callbacks.onMoreButtonClick) }
                    if (state.editButtonVisible) add { PagerIcon(R.drawable.ic_edit, callbacks.onEditClick) }
                },
            )
            Box(modifier = Modifier.fillMaxSize()) {
                when {
                    // Loading is checked before emptyList, so a state with both set shows only the
                    // progress indicator.
                    state.loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    state.emptyList -> EmptyState(
                        image = painterResource(R.drawable.ic_no_resources_pin),
                        title = stringResource(R.string.no_resources),
                    )
                    else -> {
                        val items = state.resourceItems
                        // The start page is clamped into the valid range: with 5 items an
                        // initialPage of 7 becomes 4 and -1 becomes 0. With zero items,
                        // coerceAtLeast keeps the upper bound at 0, because coerceIn throws when
                        // the maximum is below the minimum.
                        val pagerState = rememberPagerState(
                            initialPage = state.initialPage.coerceIn(0, (items.size - 1).coerceAtLeast(0)),
                            pageCount = { items.size },
                        )
                        // The pager asks only for page indexes below pageCount, which reads the
                        // same items list, so items[page] stays in range.
                        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                            ResourcePage(items[page], state, callbacks)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared icon button for the top bar actions and the per-resource and per-file more buttons; the
 * icon has no content description.
 */
@Composable
private fun PagerIcon(icon: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painter = painterResource(icon), contentDescription = null)
    }
}

@Composable
private fun ResourcePage(
    resource: StreamResource,
    state: MeldeNiaPagerUiState,
    callbacks: MeldeNiaPagerCallbacks,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the title fill the row so the more button stays at the end; a null
            // title shows as empty text.
            Text(resource.titleIfApplicable.orEmpty(), modifier = Modifier.weight(1f))
            // This flag is screen-wide, so the per-resource more button appears on every page or
            // on none.
            if (state.showMoreButtonForResource) {
                PagerIcon(R.drawable.ic_more) { callbacks.onStreamResourceMoreClick(resource) }
            }
        }
        resource.descriptionIfApplicable?.let { Text(it) }
        resource.linkUrl?.let { url ->
            TextButton(onClick = { callbacks.onLinkClick(resource, url) }) { Text(url, maxLines = 1) }
        }
        // A resource with no inner resource or no file list draws no file rows.
        resource.resource?.fileResources.orEmpty().forEach { file ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { callbacks.onFileClick(resource, file) }, modifier = Modifier.weight(1f)) {
                    Text(file.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                // The file's more button passes only the file, while a tap on the file name passes
                // the resource as well.
                PagerIcon(R.drawable.ic_more) { callbacks.onFileMoreClick(file) }
            }
        }
        // A photo with no url is opened with an empty string.
        resource.resource?.photos.orEmpty().forEach { photo ->
            TextButton(onClick = { callbacks.onPhotoItemClick(resource, photo.url.orEmpty()) }) {
                Text(photo.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // The event name and the open button go to two separate callbacks, both given the resource
        // and the event.
        resource.event?.let { event ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { callbacks.onEventClick(resource, event) }, modifier = Modifier.weight(1f)) {
                    Text(event.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                TextButton(onClick = { callbacks.onEventActionButtonClick(resource, event) }) {
                    Text(stringResource(R.string.open))
                }
            }
        }
        // The counts come from the resource as given; tapping like or comments only reports the
        // click, and nothing here changes the numbers.
        if (state.likesAndCommentsEnabled) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { callbacks.onLikeClick(resource) }) {
                    Text("\u2665 ${resource.currentLikesCount}")
                }
                TextButton(onClick = { callbacks.onCommentClick(resource) }) {
                    Text("${stringResource(R.string.comments)} ${resource.currentMessagesCount}")
                }
            }
        }
    }
}
