package app.renvotec.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListCallbacks
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import components.ActionButton
import app.ui.components.ChipColors
import app.ui.components.DateTimeDisplay
import app.ui.components.EmptyState
import app.ui.components.IconButton
import components.IconButtonSize
import components.IconButtonStyle
import app.ui.components.ItemSize
import components.LoadingView
import components.ObserveFirstVisibleIndex
import components.SearchBar
import components.SectionSpacer
import components.StreamAndResourcesTabs
import components.StreamAndResourcesTopBar
import components.TabRow
import components.labelTagList
import kotlinx.collections.immutable.ImmutableList
import liststate.StreamAndResourcesListUiState
import resourceitems.FileResourceRow
import resourceitems.LinkResourceItem
import resourceitems.PhotoWithCountBadge
import resourceitems.ShowResourceRow
import resourceitems.StreamResourceItems
import resourceitems.renderRteViewer

// Callbacks that do nothing; built once and never used.
private val emptyCallbacks = MeldeNiaListCallbacks(
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    { _, _ -> },
    {},
    { _, _ -> },
    {},
    { _, _ -> },
    { _, _ -> },
    { _, _ -> },
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    { _, _ -> },
    { null },
)

@Composable
fun ExperienceSection(
    title: String,
    onClick: () -> Unit,
    onAddClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(FariaTheme.colors.background)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_in_section)),
    ) {
        ActionButton(
            text = stringResource(R.string.add_lesson_experience),
            onClick = onAddClick,
            size = ItemSize.Small,
            style = ChipColors.Outlined,
        )
        // The weighted box fills the space left after the add button. Its content is aligned to
        // the end, so the whole remaining width is clickable.
        Box(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .clickable(onClick = onClick),
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                Text(
                    text = title,
                    style = FariaTheme.typography.title2,
                )
                Spacer(modifier = Modifier.size(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_down),
                    contentDescription = "Arrow",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.Bottom),
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LessonsSection(
    holder: DateTimeToDisplayHolder?,
    title: String,
    labels: ImmutableList<LabelItemEntity>?,
    time: String?,
    showFenteRio: Boolean,
    fenteRioName: String,
    onFenteRioClick: () -> Unit,
    onLessonsClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    val secondaryColor = FariaTheme.colors.textSecondary
    Column(
        modifier = Modifier
            .background(FariaTheme.colors.background)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_in_section)),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val (dateRef, lessonsRef, infoRef) = createRefs()

            // The date block is placed only when a holder exists. The lessons and info buttons are
            // anchored to the top and end, so they keep their place without it.
            if (holder != null) {
                DateTimeDisplay(
                    modifier = Modifier.constrainAs(dateRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    holder = holder,
                )
            }

            ActionButton(
                text = stringResource(R.string.lessons),
                onClick = onLessonsClick,
                modifier = Modifier.constrainAs(lessonsRef) {
                    // The lessons button is chained to the left of the info button with an 8dp
                    // gap. The info button is pinned to the parent's end.
                    end.linkTo(infoRef.start, margin = 8.dp)
                    top.linkTo(parent.top)
                },
                size = ItemSize.Small,
                style = ChipColors.Outlined,
            )

            IconButton(
                painter = painterResource(id = R.drawable.ic_info),
                onClick = onInfoClick,
                modifier = Modifier.constrainAs(infoRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                size = IconButtonSize.SMALL,
                style = IconButtonStyle.SECONDARY,
            )
        }

        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FariaTheme.typography.title3,
        )

        Spacer(modifier = Modifier.size(8.dp))

        // Both null and empty lists skip the tags along with their trailing spacer, so no extra
        // 8dp gap is left behind.
        if (!labels.isNullOrEmpty()) {
            labelTagList(labels = labels)
            Spacer(modifier = Modifier.size(8.dp))
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // With no time, the FlowRow holds only the lesson-experience box, if shown.
            if (time != null) {
                Row {
                    Icon(
                        painter = painterResource(id = R.drawable.vector_clock_line),
                        contentDescription = "Time",
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = secondaryColor,
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    Text(
                        text = time,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = secondaryColor,
                        style = FariaTheme.typography.mediumRegular,
                    )
                }
            }

            if (showFenteRio) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onFenteRioClick() },
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterEnd),
                    ) {
                        Text(
                            text = fenteRioName,
                            style = FariaTheme.typography.title2,
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_down),
                            contentDescription = "Arrow",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .align(Alignment.Bottom),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ResourcesList(
    items: ImmutableList<StreamResource>,
    title: String,
    callbacks: MeldeNiaListCallbacks,
) {
    val listState = rememberLazyListState()
    // Reports the first visible index of this list's state to onListScroll. The same listState
    // must be passed to the LazyColumn below, otherwise the reported index would not match what is
    // on screen.
    ObserveFirstVisibleIndex(listState, callbacks.onListScroll)

    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = false),
        onRefresh = callbacks.onRefresh,
        modifier = Modifier.fillMaxSize(),
        indicator = { state, trigger ->
            SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
        },
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
        ) {
            items(items) { resource ->
                ResourceItem(
                    resource = resource,
                    title = title,
                    callbacks = callbacks,
                )
            }
        }
    }
}

/**
 * The parameters are a flat copy of the UI state fields, so each composable receives only plain
 * values.
 */
@Suppress("LongParameterList")
@Composable
fun ResourcesContent(
    isLoading: Boolean,
    isEmpty: Boolean,
    emptyMessage: String,
    canAddResources: Boolean,
    isSearchResultEmpty: Boolean,
    showLessonsSection: Boolean,
    showFenteRioSection: Boolean,
    dateTimeHolder: DateTimeToDisplayHolder?,
    lessonTitle: String,
    labels: ImmutableList<LabelItemEntity>,
    lessonTime: String?,
    resources: ImmutableList<StreamResource>,
    title: String,
    showFenteRio: Boolean,
    fenteRioName: String,
    isSearchEnabled: Boolean,
    searchQuery: String,
    callbacks: MeldeNiaListCallbacks,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(FariaTheme.colors.backgroundSecondary),
    ) {
        // At most one header is shown. showLessonsSection wins over showFenteRioSection
        // when both are true, and neither header appears when both are false.
        when {
            showLessonsSection -> {
                LessonsSection(
                    holder = dateTimeHolder,
                    title = lessonTitle,
                    labels = labels,
                    time = lessonTime,
                    showFenteRio = showFenteRio,
                    fenteRioName = fenteRioName,
                    onFenteRioClick = callbacks.onFenteRioClick,
                    onLessonsClick = callbacks.onLessonsClick,
                    onInfoClick = callbacks.onLessonInfoClick,
                )
                Divider(color = FariaTheme.colors.divider)
            }
            showFenteRioSection -> {
                ExperienceSection(
                    title = fenteRioName,
                    onClick = callbacks.onFenteRioClick,
                    onAddClick = callbacks.onAddFenteRioClick,
                )
                Divider(color = FariaTheme.colors.divider)
            }
            else -> {
            }
        }

        if (isSearchEnabled) {
            SectionSpacer()
            SearchBar(
                query = searchQuery,
                hint = stringResource(R.string.search),
                onQueryChange = callbacks.onSearchQueryChange,
                onSearch = {},
                onClear = callbacks.onSearchClearClick,
            )
            SectionSpacer()
        }

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Branch order sets precedence: loading, then empty, then empty search result, then
            // the list. The resources list is composed only when none of the three flags is set.
            when {
                isLoading -> {
                    LoadingView(
                        showBackground = false
                    )
                }
                // Checked after isLoading and before isSearchResultEmpty, so an empty collection
                // takes precedence over an empty search result. When both flags are set, the "no
                // resources" state is shown, not the "no search result" one.
                isEmpty -> {
                    EmptyState(
                        icon = painterResource(id = 2131231590),
                        title = stringResource(id = R.string.no_resources),
                        message = emptyMessage,
                        action = {
                            if (canAddResources) {
                                ActionButton(
                                    text = stringResource(id = R.string.add_resources),
                                    onClick = callbacks.onAddResourcesClick,
                                    icon = painterResource(id = R.drawable.vector_files),
                                )
                            }
                        },
                    )
                }
                isSearchResultEmpty -> {
                    EmptyState(
                        icon = painterResource(id = 2131231594),
                        title = stringResource(id = R.string.search_no_result_title, searchQuery),
                        message = stringResource(id = R.string.search_no_result_message),
                    )
                }
                else -> {
                    ResourcesList(
                        items = resources,
                        title = title,
                        callbacks = callbacks,
                    )
                }
            }
        }
    }
}

/**
 * Unpacks uiState field by field into ResourcesPage. The top bar receives the whole state.
 */
@Composable
fun MeldeNiaScreen(
    uiState: StreamAndResourcesListUiState,
    callbacks: MeldeNiaListCallbacks,
) {
    FariaTheme {
        Scaffold(
            topBar = {
                StreamAndResourcesTopBar(
                    uiState = uiState,
                    callbacks = callbacks,
                )
            },
        ) {
            ResourcesPage(
                showProgressOverlay = uiState.showProgressOverlay,
                isLoading = uiState.isLoading,
                isEmpty = uiState.isEmpty,
                emptyMessage = uiState.emptyMessage,
                canAddResources = uiState.canAddResources,
                isSearchResultEmpty = uiState.isSearchResultEmpty,
                showLessonsSection = uiState.showLessonsSection,
                showFenteRioSection = uiState.showFenteRioSection,
                dateTimeHolder = uiState.dateTimeHolder,
                lessonTitle = uiState.lessonTitle,
                labels = uiState.labels,
                lessonTime = uiState.lessonTime,
                resources = uiState.resources,
                title = uiState.title,
                showFenteRio = uiState.showFenteRio,
                fenteRioName = uiState.fenteRioName,
                isSearchEnabled = uiState.isSearchEnabled,
                searchQuery = uiState.searchQuery,
                callbacks = callbacks,
            )
        }
    }
}

@Suppress("LongParameterList")
@Composable
fun ResourcesPage(
    showProgressOverlay: Boolean,
    isLoading: Boolean,
    isEmpty: Boolean,
    emptyMessage: String,
    canAddResources: Boolean,
    isSearchResultEmpty: Boolean,
    showLessonsSection: Boolean,
    showFenteRioSection: Boolean,
    dateTimeHolder: DateTimeToDisplayHolder?,
    lessonTitle: String,
    labels: ImmutableList<LabelItemEntity>,
    lessonTime: String?,
    resources: ImmutableList<StreamResource>,
    title: String,
    showFenteRio: Boolean,
    fenteRioName: String,
    isSearchEnabled: Boolean,
    searchQuery: String,
    callbacks: MeldeNiaListCallbacks,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        TabRow(
            selectedTabIndex = 1,
        ) {
            StreamAndResourcesTabs(callbacks = callbacks)
        }

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            ResourcesContent(
                isLoading = isLoading,
                isEmpty = isEmpty,
                emptyMessage = emptyMessage,
                canAddResources = canAddResources,
                isSearchResultEmpty = isSearchResultEmpty,
                showLessonsSection = showLessonsSection,
                showFenteRioSection = showFenteRioSection,
                dateTimeHolder = dateTimeHolder,
                lessonTitle = lessonTitle,
                labels = labels,
                lessonTime = lessonTime,
                resources = resources,
                title = title,
                showFenteRio = showFenteRio,
                fenteRioName = fenteRioName,
                isSearchEnabled = isSearchEnabled,
                searchQuery = searchQuery,
                callbacks = callbacks,
            )

            // Drawn after ResourcesContent inside the same Box, so the overlay sits on top of
            // whatever content state is showing rather than replacing it.
            if (showProgressOverlay) {
                LoadingView()
            }
        }
    }
}

@Composable
fun ResourceItem(
    resource: StreamResource,
    title: String,
    callbacks: MeldeNiaListCallbacks,
) {
    // One set of like, comment and item callbacks is built per item and shared by whichever row
    // type is rendered.
    val itemCallbacks = ResourceItemContainerCallbacks(
        onLikeClick = callbacks.onLikeButtonClick,
        onCommentClick = callbacks.onCommentButtonClick,
        onItemClick = callbacks.onStreamResourceClick,
    )

    // Each resource type maps to one row composable. Types not listed fall into the else branch
    // and render nothing, so they leave no gap in the list.
    when (resource.type) {
        StreamResource.Type.MaterialCategory -> {
            StreamResourceItems(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                callbacks = itemCallbacks,
            )
        }

        // Unlike MaterialCategory, this type is rendered with isInProgress set to true.
        StreamResource.Type.Category -> {
            StreamResourceItems(
                streamResource = resource,
                isInProgress = true,
                isExpandable = !resource.items.isNullOrEmpty(),
                callbacks = itemCallbacks,
            )
        }

        StreamResource.Type.File -> {
            FileResourceRow(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                onFileClick = callbacks.onFileClick,
                onFileMoreClick = callbacks.onFileMoreClick,
                callbacks = itemCallbacks,
            )
        }

        StreamResource.Type.Photo -> {
            PhotoWithCountBadge(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                onPhotoItemClick = callbacks.onPhotoItemClick,
                callbacks = itemCallbacks,
            )
        }

        StreamResource.Type.MarkDown -> {
            renderRteViewer(
                title = title,
                streamResource = resource,
                isInProgress = false,
                isExpandable = !resource.items.isNullOrEmpty(),
                onWebViewCreate = callbacks.onWebViewCreate,
                onCachedWebView = callbacks.onCachedWebView,
                callbacks = itemCallbacks,
            )
        }

        // ShowResource and Event share one row, with event click and action callbacks.
        StreamResource.Type.ShowResource,
        StreamResource.Type.Event -> {
            ShowResourceRow(
                mWStreamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                onEventClick = callbacks.onEventClick,
                onEventActionButtonClick = callbacks.onEventActionButtonClick,
                callbacks = itemCallbacks,
            )
        }

        StreamResource.Type.Link -> {
            LinkResourceItem(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                callbacks = itemCallbacks,
            )
        }

        else -> {
        }
    }
}
