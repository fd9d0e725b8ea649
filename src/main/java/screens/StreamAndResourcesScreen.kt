/*
 * Renders a unit's stream screen only from StreamAndResourceListUiState and forwards every tap,
 * scroll, search change and refresh to MeldeNiaListCallbacks. The only state it holds itself is
 * the list's scroll position. StreamAndResourcesScreen stacks the search bar, the fixed tabs, an
 * optional switcher and a refreshable box. StreamList fills that box with an optional lesson
 * header, an empty-state message and one StreamResourceCard per resource. Two loading flags are
 * kept apart: listLoading drives the pull-to-refresh spinner, and loading draws a centred
 * indicator over the list.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopAppBarWithSearchState
import app.ui.components.ObserveFirstVisibleIndex
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListCallbacks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import renvotec.StreamAndResourceListUiState

/**
 * A unit's stream and resources: the top bar (search, switcher, edit, more, class menu), the
 * Details / Stream tabs, the selected lesson experience and the resources of the stream, each
 * with its links, files, photos and event.
 */
@Composable
fun StreamAndResourcesScreen(
    state: StreamAndResourceListUiState,
    callbacks: MeldeNiaListCallbacks,
) {
    FariaTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            AppTopAppBarWithSearchState(
                title = state.toolbarTitle,
                showBack = true,
                onBackClick = callbacks.onNavigationButtonClick,
                onCloseSearch = callbacks.onSearchClearClick,
                showSearch = state.searchEnabled,
                onSearchChange = callbacks.onSearchQueryChange,
                actions = buildList {
                    // The menu action is always added, while edit and more depend on their
                    // visibility flags, so the bar holds one to three icons in this order.
                    add { BarIcon(R.drawable.ic_menu, callbacks.onMenuClick) }
                    if (state.editButtonVisible) add { BarIcon(R.drawable.ic_edit, callbacks.onEditClick) }
                    if (state.moreButtonVisible) add { BarIcon(R.drawable.ic_more, callbacks.onMoreMainClick) }
                },
            )
            // The Stream tab is fixed as selected at index 1 and tapping it does nothing; tapping
            // Details only calls onDetailsTabClick and changes nothing on this screen.
            TabRow(selectedTabIndex = 1) {
                Tab(selected = false, onClick = callbacks.onDetailsTabClick, text = { Text(stringResource(R.string.details)) })
                Tab(selected = true, onClick = {}, text = { Text(stringResource(R.string.stream_and_resources)) })
            }
            if (state.streamResourceSwitcherVisible) {
                TextButton(onClick = callbacks.onStreamResourceSwitcherClick) {
                    Text(state.streamResourceSwitcherTitle)
                }
            }
            // isRefreshing follows listLoading, so the spinner stays until the state clears that
            // flag; onSwipeRefresh only asks for the reload.
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing = state.listLoading),
                onRefresh = callbacks.onSwipeRefresh,
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    StreamList(state, callbacks)
                    // The indicator is drawn after the list inside the Box, so it sits on top of
                    // the list instead of replacing it.
                    if (state.loading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}

@Composable
private fun BarIcon(icon: Int, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // contentDescription is null, so these icons have no spoken label.
        Icon(painter = painterResource(icon), contentDescription = null)
    }
}

@Composable
private fun StreamList(state: StreamAndResourceListUiState, callbacks: MeldeNiaListCallbacks) {
    // The scroll state is remembered here, so the list position survives recomposition.
    val listState = rememberLazyListState()
    // onListScroll receives the first visible index, and a null index is dropped without a call.
    ObserveFirstVisibleIndex(listState) { index -> index?.let(callbacks.onListScroll) }
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // showFenteRio takes precedence: when it is true, the add-lesson-experience button is not
        // shown even if showNoFenteRioHeader is also true.
        if (state.showFenteRio) {
            item { LessonHeader(state, callbacks) }
        } else if (state.showNoFenteRioHeader) {
            item {
                TextButton(onClick = callbacks.onAddFenteRioButtonClick) {
                    Text(stringResource(R.string.add_lesson_experience))
                }
            }
        }
        // For the text, emptySearch wins over emptyList: a search with no hits shows the short
        // no-result string, otherwise emptyListMessage is shown, or an empty text when that
        // message is null.
        if (state.emptyList || state.emptySearch) {
            item {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(if (state.emptySearch) stringResource(R.string.search_no_result_message_short) else state.emptyListMessage.orEmpty())
                    // The add button needs both emptyList and emptyListAddResourceButton, so an
                    // empty search on a non-empty list never shows it.
                    if (state.emptyList && state.emptyListAddResourceButton) {
                        TextButton(onClick = callbacks.onAddResourcesClick) { Text(stringResource(R.string.add_resources)) }
                    }
                }
            }
        }
        // Rows are keyed by each resource's key, so they keep their identity when the list is
        // filtered or reordered; LazyColumn rejects duplicate keys, so keys must be unique in the
        // list.
        items(state.resourceListState, key = { it.key }) { resource ->
            StreamResourceCard(resource, callbacks)
        }
    }
}

@Composable
private fun LessonHeader(state: StreamAndResourceListUiState, callbacks: MeldeNiaListCallbacks) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column take whatever width the Lessons and info buttons
            // leave.
            Column(modifier = Modifier.weight(1f)) {
                Text(state.fenteRioName, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // A null duration drops that line; tags are joined with a comma and a space, and a
                // tag without a title gives an empty segment.
                state.durationTime?.let { Text(it) }
                if (state.tagListState.isNotEmpty()) {
                    Text(state.tagListState.joinToString { it.title.orEmpty() })
                }
            }
            TextButton(onClick = callbacks.onLessonsButtonClick) { Text(stringResource(R.string.lessons)) }
            BarIcon(R.drawable.ic_info, callbacks.onInfoButtonClick)
        }
    }
}

@Composable
private fun StreamResourceCard(resource: StreamResource, callbacks: MeldeNiaListCallbacks) {
    // The whole card opens the resource through onStreamResourceClick, while the buttons inside it
    // take their own taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .clickable { callbacks.onStreamResourceClick(resource) },
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A missing title shows as empty text, and the weight keeps the more icon at the
                // row's end.
                Text(
                    text = resource.titleIfApplicable.orEmpty(),
                    modifier = Modifier.weight(1f),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                BarIcon(R.drawable.ic_more) { callbacks.onStreamResourceMoreClick(resource) }
            }
            resource.descriptionIfApplicable?.let { Text(it, maxLines = 3, overflow = TextOverflow.Ellipsis) }
            // The link is shown as the raw URL on one line, and the tap passes both the resource
            // and that URL.
            resource.linkUrl?.let { url ->
                TextButton(onClick = { callbacks.onLinkClick(resource, url) }) { Text(url, maxLines = 1) }
            }
            // A resource with no inner resource or no files lists none; each file gets an open
            // button and its own more icon, and the icon passes only the file.
            resource.resource?.fileResources.orEmpty().forEach { file ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { callbacks.onFileClick(resource, file) }, modifier = Modifier.weight(1f)) {
                        Text(file.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                    BarIcon(R.drawable.ic_more) { callbacks.onFileMoreClick(file) }
                }
            }
            resource.resource?.photos.orEmpty().forEach { photo ->
                TextButton(onClick = { callbacks.onPhotoItemClick(resource, photo.url.orEmpty()) }) {
                    Text(photo.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            // The event row offers two taps: the name goes to onEventClick and the Open button to
            // onEventActionButtonClick, and both receive the resource and the event.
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
        }
    }
}
