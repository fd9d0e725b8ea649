/*
 * Renders the portfolio timeline from a PortfolioTimelineUiState: PortfolioTimelineScreen lays out
 * a Scaffold with a search top bar, an optional audio recording bar and an add button, and hands
 * the body to TimelineContentOrEmpty. That function shows one of three empty-state messages or
 * TimelineResourceList, and may lay a loading indicator over either. TimelineResourceList wraps a
 * LazyColumn in swipe-to-refresh and draws each entry through ResourceItem, which picks a renderer
 * by the ordinal of the resource's loggable type. One LazyListState, created in the screen, is
 * shared by the scroll-to-top effect, the scroll handler and the list. User actions leave only
 * through the callback objects passed in, and nothing here changes uiState.
 */
package portfolio.timeline.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.ui.theme.LocalThemeColors

import audio.recording.compose.AudioRecordingDefaults

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingBar
import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.composables.PortfolioResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineCallBacks
import co.quarira.mobilemanagebac.portfolio.timeline.ui.PortfolioTimelineFilterDialogCallbacks
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineUiState

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import app.ui.components.AppTopAppBarWithSearchState
import app.ui.components.EmptyState
import components.LazyListScrollHandler
import app.ui.components.LoadingIndicator

import items.EventResourceItem
import portfolio.ui.GenericPortfolioResourceCompose
import portfolio.ui.PortfolioResourceItem
import items.StoriesResourceItem

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

import androidx.compose.ui.res.stringResource

/**
 * Stateless screen: it reads uiState and forwards events to callBacks, so every visible change
 * must arrive as a new uiState. The top bar always shows the star action before the filter action,
 * and their filled look follows starredApplied and filterApplied.
 */
@Suppress("LongMethod")
@Composable
internal fun PortfolioTimelineScreen(
    uiState: PortfolioTimelineUiState,
    callBacks: PortfolioTimelineCallBacks,
    filterCallBacks: PortfolioTimelineFilterDialogCallbacks
) {
    // Hoisted here so the scroll-to-top effect below and TimelineResourceList act on one list
    // position, remembered across recompositions.
    val lazyListState = rememberLazyListState()

    // Keyed on emptiness rather than on the list, so the effect restarts only when the list
    // switches between empty and non-empty, not on each page appended. Example: 20 items cleared
    // to 0 flips the key to true and jumps to item 0 at offset 0, so the list sits at the top when
    // results return; going from 0 to 15 restarts it with the key false and the check below does
    // nothing.
    LaunchedEffect(uiState.resourceList.isEmpty()) {
        if (uiState.resourceList.isEmpty()) {
            lazyListState.scrollToItem(0, 0)
        }
    }

    // The recording bar and the add button never show together: the bar needs audioRecordingState
    // to be set, the button needs it to be null.
    Scaffold(
        backgroundColor = LocalThemeColors.current.background,
        topBar = {
            AppTopAppBarWithSearchState(
                title = stringResource(R.string.portfolio_timeline),
                subtitle = uiState.toolbarSubTitle,
                showBack = uiState.backButtonVisible,
                onBackClick = callBacks.onNavigationButtonClick,
                actions = listOf<@Composable () -> Unit>(
                    {
                        FilterStarButton(
                            callbacks = callBacks,
                            filled = uiState.starredApplied,
                        )
                    },
                    {
                        FilterIconButton(
                            callbacks = callBacks,
                            filled = uiState.filterApplied,
                        )
                    }
                ).toPersistentList()
            )
        },
        bottomBar = {
            uiState.audioRecordingState?.let { recordingState ->
                Column(modifier = Modifier) {
                    Divider(
                        modifier = Modifier.fillMaxWidth().height(1.dp),
                        color = LocalThemeColors.current.divider
                    )
                    // Shown under a 1 dp divider only while audioRecordingState is non-null; the
                    // state is handed through with the recording callbacks from callBacks.
                    AudioRecordingBar(
                        recordingState = recordingState,
                        callbacks = callBacks.audioRecordingCallbacks
                    )
                }
            }
        },
        floatingActionButton = {
            if (uiState.addButtonEnabled && uiState.audioRecordingState == null) {
                // Requires addButtonEnabled and no active recording, so during a recording the
                // recording bar takes the place of the add button.
                FloatingActionButton(
                    onClick = callBacks.onAddResource,
                    backgroundColor = LocalThemeColors.current.primary
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null
                    )
                }
            }
        }
    ) {
        // Applies the Scaffold's inner padding so the body stays clear of the top and bottom bars;
        // the content and the filter dialog share this Box, the dialog composed second.
        Box(
            modifier = Modifier.padding(it)
        ) {
            // Flags are passed separately; TimelineContentOrEmpty decides which empty state wins
            // over the list.
            TimelineContentOrEmpty(
                isLoading = uiState.loading,
                isLoadingTransparentBackground = uiState.loadingTransparentBackground,
                isLoadingItems = uiState.loadingItems,
                isEmpty = uiState.empty,
                emptyDescription = uiState.emptyDescription,
                isEmptyStarred = uiState.emptyStarred,
                isEmptyFilter = uiState.emptyFilter,
                resources = uiState.immutableResourceList,
                rteHost = uiState.rteHost,
                listState = lazyListState,
                callbacks = callBacks
            )

            // The only user of filterCallBacks here; visibility comes from
            // uiState.showFilterDialog and the dialog's contents from filterUiState.
            showFilterDialog(
                visible = uiState.showFilterDialog,
                uiState = uiState.filterUiState,
                callBacks = filterCallBacks,
            )
        }
    }
}

/**
 * Maps the screen callbacks onto item callbacks and draws one resource. Ordinals 0 to 3 each get
 * their own composable; any other ordinal renders nothing for that row.
 */
@Suppress("LongMethod")
@Composable
internal fun ResourceItem(
    resource: PortfolioResource,
    title: String,
    callBacks: PortfolioTimelineCallBacks
) {
    // Rebuilt on each composition of the item. Most entries pass straight through; the video and
    // play/pause entries are adapted: if the screen callback is null the entry is null too,
    // otherwise the wrapper takes a nullable player and calls through only when it is non-null, so
    // a tap with player null does nothing.
    val callbacks = PortfolioResourceItemContainerCallbacks(
        onMoreClick = callBacks.onResourceItemMoreClick,
        onFileClick = callBacks.onResourceItemFileClick,
        onImageClick = callBacks.onResourceItemPhotoClick,
        onCommentButtonClick = callBacks.onResourceItemCommentClick,
        onAudioFileProgressChange = callBacks.onResourceItemAudioFileProgressChange,
        onAudioFileProgressChangeFinish = callBacks.onResourceItemAudioFileProgressChangeFinish,
        onAudioDescriptionActionClick = callBacks.onAudioDescriptionActionClick,
        onAudioFileActionButtonClick = callBacks.onResourceItemAudioFileActionButtonClick,
        onNoteClick = callBacks.onResourceNoteItemClick,
        onStarClick = callBacks.onResourceItemStarClick,
        onNoteLongClick = callBacks.onResourceNoteItemLongClick,
        onLikeButtonClick = callBacks.onResourceItemLikeClick,
        onLinkClick = callBacks.onResourceItemLinkClick,
        onConnectionButtonClick = callBacks.onResourceItemConnectionClick,
        onQuickActionItemClick = callBacks.onResourceItemQuickActionItemClick,
        onFullScreenVideoPlayer = callBacks.onResourceItemFullScreenVideoPlayer?.let { open ->
            { video, player -> player?.let { open(video, it) } }
        },
        onAudioDescriptionProgressChangeFinish = callBacks.onAudioDescriptionProgressChangeFinish,
        onPlayPauseChangePlayer = callBacks.onResourceItemPlayPauseChangePlayer?.let { change ->
            { isPlaying, player -> player?.let { change(isPlaying, it) } }
        },
        onAudioDescriptionProgressChange = callBacks.onAudioDescriptionProgressChange,
    )

    // Branches follow the declaration order of the resource's loggable type.
    when (resource.loggableType.ordinal) {
        // Ordinal 0 uses the generic layout with only the shared item callbacks.
        0 ->
            GenericPortfolioResourceCompose(
                modifier = Modifier,
                portfolioResource = resource,
                callbacks = callbacks
            )

        // Ordinal 1 adds audio playback: each lambda captures this resource, so the oral
        // submission callbacks learn which entry was played or scrubbed, and no remove action is
        // offered.
        1 ->
            PortfolioResourceItem(
                portfolioResource = resource,
                audioPlayingCallbacks = AudioPlayingCallbacks(
                    onActionClick = {
                        callBacks.onOralSubmissionActionClick(resource)
                    },
                    onProgressChange = { progress ->
                        callBacks.onOralSubmissionProgressChange(resource, progress)
                    },
                    onProgressChangeFinish = {
                        callBacks.onOralSubmissionProgressChangeFinish(resource)
                    },
                    onRemoveClick = null
                ),
                callbacks = callbacks
            )

        // Ordinal 2 forwards the event click and event action callbacks unchanged, next to the
        // shared ones.
        2 -> EventResourceItem(
            resource = resource,
            onClick = callBacks.onResourceItemEventClick,
            onActionClick = callBacks.onResourceItemEventActionClick,
            callbacks = callbacks
        )

        // Ordinal 3 gets the title parameter, which TimelineResourceList fills with rteHost, and
        // takes the screen's video callback directly rather than the null-player wrapper built
        // above.
        3 -> StoriesResourceItem(
            modifier = Modifier,
            loggableStoriesTitle = title,
            resource = resource,
            callbacks = callbacks,
            onStarStoriesActivityConfigClick = {},
            onReflectionRteDetailsClick = callBacks.onReflectionRteDetailsClick,
            onFullScreenVideoPlayer = callBacks.onResourceItemFullScreenVideoPlayer,
            onFileClick = callBacks.onResourceItemFileClick
        )

        else -> {}
    }
}

/**
 * Scrollable body used when no empty state applies. Resources render in list order, one
 * ResourceItem each, and a progress spinner is added as the last row while isLoadingItems is true,
 * e.g. 20 resources while loading give 21 rows.
 */
@Composable
private fun TimelineResourceList(
    isLoadingItems: Boolean,
    resources: ImmutableList<PortfolioResource>,
    rteHost: String,
    listState: LazyListState,
    callbacks: PortfolioTimelineCallBacks
) {
    // Watches the same listState as the LazyColumn below and reports through onListScroll.
    LazyListScrollHandler(
        state = listState,
        onScroll = callbacks.onListScroll
    )
    // The refresh state starts false and nothing here sets it, so a pull only fires
    // onSwipeRefresh; progress after that shows through the loading flags, not this indicator.
    SwipeRefresh(
        state = rememberSwipeRefreshState(false),
        onRefresh = callbacks.onSwipeRefresh,
        modifier = Modifier.fillMaxSize(),
        indicator = { state, refreshTrigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = refreshTrigger,
            )
        }
    ) {
        // Shares listState with the screen, which is how the scroll-to-top effect reaches this
        // list.
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No item keys are given, so rows are identified by position; rteHost goes in as every
            // item's title.
            items(resources) { resource ->
                ResourceItem(
                    resource = resource,
                    title = rteHost,
                    callBacks = callbacks
                )
            }
            if (isLoadingItems) {
                item {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Chooses what fills the body. Checks run in the order isEmpty, isEmptyFilter, isEmptyStarred and
 * the first true one wins: isEmpty false with both isEmptyFilter and isEmptyStarred true shows the
 * filter message. The list appears only when all three are false, and the loading indicator is
 * drawn on top whatever was chosen.
 */
@Suppress("LongParameterList")
@Composable
private fun TimelineContentOrEmpty(
    isLoading: Boolean,
    isLoadingTransparentBackground: Boolean,
    isLoadingItems: Boolean,
    isEmpty: Boolean,
    emptyDescription: String,
    isEmptyStarred: Boolean,
    isEmptyFilter: Boolean,
    resources: ImmutableList<PortfolioResource>,
    rteHost: String,
    listState: LazyListState,
    callbacks: PortfolioTimelineCallBacks
) {
    // Fills the available space so the loading overlay covers the whole body in every branch.
    Box(modifier = Modifier.fillMaxSize()) {
        when {
            // Nothing to show at all; the subtitle is the caller's emptyDescription instead of a
            // fixed string.
            isEmpty -> {
                EmptyState(
                    title = stringResource(R.string.no_posts),
                    image = painterResource(R.drawable.ic_no_items_timeline_emply),
                    subtitle = emptyDescription,
                )
            }

            // Filter-specific message with a fixed hint to adjust the filter.
            isEmptyFilter -> {
                EmptyState(
                    title = stringResource(R.string.no_posts_found),
                    image = painterResource(R.drawable.ic_no_items_timeline_emply),
                    subtitle = stringResource(R.string.adjust_filter_to_expand_search),
                )
            }

            // Starred-only case, with its own placeholder image.
            isEmptyStarred -> {
                EmptyState(
                    title = stringResource(R.string.no_favourited_posts),
                    image = painterResource(R.drawable.ic_no_favourite_placeholder),
                    subtitle = stringResource(R.string.no_favourited_posts_description),
                )
            }

            else -> {
                TimelineResourceList(
                    isLoadingItems = isLoadingItems,
                    resources = resources,
                    rteHost = rteHost,
                    listState = listState,
                    callbacks = callbacks
                )
            }
        }

        // Composed after the content in the same Box, so it is drawn over the list or empty state,
        // and it can appear together with the list's bottom spinner.
        if (isLoading) {
            LoadingIndicator(isTransparent = isLoadingTransparentBackground)
        }
    }
}

/**
 * The only default in this file taken from outside the package.
 */
private val audioRecordingCallbacks = AudioRecordingDefaults.callbacks
/**
 * Every slot except audioRecordingCallbacks gets an object from this package whose invoke ignores
 * its arguments and returns Unit; getCachedWebView gets the one that returns null.
 */
private val defaultCallbacks = PortfolioTimelineCallBacks(
    onNavigationButtonClick = VoidListScrollCallback,
    onStarClick = VoidNoArgCallback,
    onFilterClick = VoidAddResourceCallback,
    onAddResource = VoidShowFilterCallback,
    onSwipeRefresh = VoidNavigationCallback,
    onListScroll = IntegerCallback,
    onResourceItemPhotoClick = ResourceCommentIndexCallback,
    onResourceItemFileClick = ResourceFileIndexCallback,
    onResourceItemAudioFileActionButtonClick = ResourceImageIndexCallback,
    onResourceItemAudioFileProgressChange = ResourceIndexFloatCallback,
    onResourceItemAudioFileProgressChangeFinish = ResourceIndexCallback,
    onResourceItemLinkClick = ResourceNameCallback,
    onResourceItemMoreClick = ResourceDeleteCallback,
    onResourceItemStarClick = ResourceShareCallback,
    onResourceItemLikeClick = ResourceEditCallback,
    onResourceItemCommentClick = ResourceOpenCallback,
    onResourceItemConnectionClick = ResourceCommentCallback,
    onResourceItemEventClick = ResourceEventCallback,
    onResourceItemEventActionClick = ResourceEventActionCallback,
    onResourceNoteItemClick = ResourceActionButtonCallback,
    onResourceNoteItemLongClick = ResourceDescriptionActionCallback,
    onResourceItemQuickActionItemClick = ResourceTypeIndexCallback,
    onResourceItemFullScreenVideoPlayer = ResourcePairCallback,
    onResourceItemPlayPauseChangePlayer = BooleanFilterCallback,
    onReflectionRteDetailsClick = ResourceDurationCallback,
    onWebViewCreate = RteViewerCallback,
    getCachedWebView = NullResultResourceCallback,
    audioRecordingCallbacks = audioRecordingCallbacks,
    onAudioDescriptionActionClick = ResourceUnitCallback,
    onAudioDescriptionProgressChange = ResourceFloatCallback,
    onAudioDescriptionProgressChangeFinish = ResourceClickCallback,
    onOralSubmissionActionClick = ResourceLongPressCallback,
    onOralSubmissionProgressChange = ResourceSliderCallback,
    onOralSubmissionProgressChangeFinish = ResourceMenuCallback,
)

/**
 * Same pattern for the filter dialog: all seven handlers ignore their arguments, the two date
 * handlers included.
 */
private val defaultFilterDialogCallbacks = PortfolioTimelineFilterDialogCallbacks(
    onFilterItemCheckedChange = ResourceFilterToggleCallback,
    onEnableDateFilter = BooleanCallback,
    onStartsDateClick = DateTimeCallback,
    onEndsDateClick = DateTimeToCallback,
    onApply = VoidDismissDialogCallback,
    onClear = VoidApplyGroupFilterCallback,
    onDismiss = VoidApplyFilterCallback,
)
