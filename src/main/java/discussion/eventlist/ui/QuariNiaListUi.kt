/*
 * Renders the discussion list screen from a QuariNiaListUiState and sends every user action to a
 * QuariNiaListCallbacks. showScreen sets up the theme and scaffold, then passes single state
 * fields down to showListBody and to the filter sheet. showListBody always composes the list and
 * layers at most one of a loading overlay or an empty state over it. showDiscussionList builds a
 * swipe-to-refresh LazyColumn with a leading spacer, one keyed row per discussion and an optional
 * trailing loading row. The only state held here is the remembered scroll and swipe state.
 */
package discussion.eventlist.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.quariNiaList.ui.QuariNiaListCallbacks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import app.quarinia.QuariNiaListUiState
import app.ui.components.ActionButton
import app.ui.components.EmptyState
import app.ui.components.ObserveFirstVisibleIndex
import loading.LoadingOverlay
import app.ui.DiscussionItem
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.ui.showFilterSheet
import app.ui.theme.LocalThemeColors
import app.ui.theme.ThemeColors
import discussion.repository.DiscussionVisibility
import app.discussion.model.Discussion

/**
 * This is stateless, so each recomposition rebuilds the screen from the state and callbacks it is
 * given.
 */
object QuariNiaListUi {

    /**
     * No-op callbacks, one per slot in QuariNiaListCallbacks; the two two-argument slots
     * take ignored pairs.
     */
    private val previewCallbacks = QuariNiaListCallbacks(
        {},
        {},
        {},
        {},
        { _, _ -> },
        { _, _ -> },
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {}
    )

    /**
     * Theme colours are read inside AppTheme, so the scaffold background uses the value AppTheme
     * leaves in scope.
     */
    @Composable
    fun showScreen(
        uiState: QuariNiaListUiState,
        callbacks: QuariNiaListCallbacks
    ) {
        AppTheme {
            val themeColors: ThemeColors = LocalThemeColors.current
            Scaffold(backgroundColor = themeColors.contentColor) { padding ->
                Box(modifier = Modifier.padding(padding)) {
                    // canReact receives itemsInListLoading and canPost receives emojisEnabled.
                    // Further down, canReact only decides whether the trailing loading row
                    // appears, and canPost only decides whether emoji reactions show.
                    showListBody(
                        loading = uiState.loading,
                        loadingTransparentBackground = uiState.loadingTransparentBackground,
                        emptyDiscussionList = uiState.emptyDiscussionList,
                        createDiscussionButtonVisible = uiState.createDiscussionButtonVisible,
                        emptyDiscussionListDescription = uiState.emptyDiscussionListDescription,
                        discussions = uiState.discussionList,
                        canReact = uiState.itemsInListLoading,
                        canPost = uiState.emojisEnabled,
                        callbacks = callbacks
                    )

                    // These locals rename state fields for the positional call below. The order
                    // must stay: visibility flag, selected privacy, privacy list, selected
                    // category, category list, then reset, apply, privacy change, category change
                    // and dismiss callbacks.
                    val showInputSheet: Boolean = uiState.showFilterDialog
                    val showProgress: List<DiscussionVisibility> = uiState.discussionPrivacyList
                    val nodes: DiscussionVisibility = uiState.discussionPrivacy
                    val items: List<DiscussionCategory> = uiState.discussionCategoryList
                    val filterprivacy: DiscussionCategory? = uiState.discussionCategory
                    val clipRect: QuariNiaListCallbacks = callbacks
                    // The sheet is composed after the list body in the same Box, so it is drawn
                    // above it.
                    showFilterSheet(
                        showInputSheet,
                        nodes,
                        showProgress,
                        filterprivacy,
                        items,
                        clipRect.onResetFilter,
                        clipRect.onApplyFilter,
                        clipRect.onFilterPrivacyChange,
                        clipRect.onFilterCategoryChange,
                        clipRect.onFilterDialogDismiss
                    )
                }
            }
        }
    }

    @Composable
    private fun showListBody(
        loading: Boolean,
        loadingTransparentBackground: Boolean,
        emptyDiscussionList: Boolean,
        createDiscussionButtonVisible: Boolean,
        emptyDiscussionListDescription: String,
        discussions: List<Discussion>,
        canReact: Boolean,
        canPost: Boolean,
        callbacks: QuariNiaListCallbacks
    ) {
        // The full-size Box gives the overlay a parent to match and a centre to align its
        // indicator to.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The list is composed in every state, even while loading or empty, so its remembered
            // scroll position survives those overlays.
            showDiscussionList(
                discussions = discussions,
                canReact = canReact,
                canPost = canPost,
                callbacks = callbacks
            )
            // The first true branch wins. For example, with loading and emptyDiscussionList both
            // true, only the overlay shows. With both false, nothing is drawn over the list.
            when {
                loading -> {
                    LoadingOverlay(
                        indicatorModifier = Modifier.align(Alignment.Center),
                        overlayModifier = Modifier.matchParentSize(),
                        overlayColor = if (!loadingTransparentBackground) LocalThemeColors.current.background else Color.Transparent
                    )
                }

                emptyDiscussionList -> {
                    EmptyState(
                        image = painterResource(R.drawable.ic_discussions_empty),
                        title = stringResource(
                            R.string.no_posted_discussions
                        ),
                        subtitle = emptyDiscussionListDescription
                    ) {
                        // When the flag is false, the empty state shows only its image, title and
                        // subtitle.
                        if (createDiscussionButtonVisible) {
                            ActionButton(
                                text = stringResource(
                                    R.string.create_discussion
                                ),
                                onClick = callbacks.onCreateDiscussionClick,
                                leadingIcon = painterResource(
                                    R.drawable.vector_archive
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun showDiscussionList(
        discussions: List<Discussion>,
        canReact: Boolean,
        canPost: Boolean,
        callbacks: QuariNiaListCallbacks
    ) {
        val refreshing = false
        val listState = rememberLazyListState()
        // Null indices are dropped by the let, so onListScroll only ever receives a non-null
        // index.
        ObserveFirstVisibleIndex(
            listState = listState,
            onScroll = { index -> index?.let(callbacks.onListScroll) }
        )
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = refreshing)
        val topBarContent = DiscussionListComposables.topBarContent
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = callbacks.onSwipeRefresh,
            modifier = Modifier.fillMaxSize(),
            indicator = topBarContent
        ) {
            // The horizontal side padding comes from a dimension resource and is applied to the
            // whole column.
            val id = dimensionResource(
                id = R.dimen.padding_horizontal_side_by_side
            )
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = id),
                state = listState
            ) {
                // Because this spacer takes list index 0, the first discussion sits at index 1. A
                // first-visible index of 3 therefore means the third discussion.
                item(content = DiscussionListComposables.emptyStateContent)
                // Keying rows by discussion id keeps each row's state with its discussion when the
                // list changes. LazyColumn rejects two items with the same key, so ids must be
                // unique within the list.
                items(items = discussions, key = { it.id }) { discussion ->
                    DiscussionItem(
                        item = discussion,
                        showEmojiReactions = canPost,
                        onItemClick = { callbacks.onItemClick(discussion) },
                        onCommentClick = { callbacks.onCommentItemClick(discussion) },
                        onMoreClick = { callbacks.onMoreItemClick(discussion) },
                        onEmojiClick = { callbacks.onEmojiItemClick(discussion, it) },
                        onEmojiMenuClick = { callbacks.onEmojiMenuClick(discussion, it) },
                        onProgramClick = {}
                    )
                }
                // For example, with 10 discussions and canReact true, the column holds 12 items:
                // spacer, discussions, then the loading row.
                if (canReact) {
                    item(content = DiscussionListComposables.loadingContent)
                }
            }
        }
    }

}
