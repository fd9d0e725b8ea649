/*
 * Renders the single-category search screen. SearchCategoryScreen builds a scaffold with a
 * back-navigating top bar, and its body shows either a status badge or the results list.
 * SearchResultsList lays out each wrapper with SearchResultRow in a lazy column and reports the
 * first visible index to callbacks.onListScroll. After the results it appends a padding block and,
 * optionally, a loading block. SearchResultRow chooses a renderer by the runtime type of the
 * wrapped data item and passes that item to the click callback. One callbacks object is handed
 * down unchanged from screen to list to rows.
 */
package app.search3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.search.DropdownSelector
import kotlinx.collections.immutable.persistentListOf
import app.search.renderUnitItem
import app.search.renderUpcomingItem
import app.ui.components.Card
import app.ui.components.ChatMemberItem
import app.ui.components.ObserveFirstVisibleIndex
import app.ui.components.statusBadge
import app.ui.components.AppTopAppBarWithSearchState as topAppBarFariaWithSearchState
import app.ui.theme.LocalThemeColors
import androidx.compose.ui.res.dimensionResource

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui.SearchSingleCategoryCallbacks
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.unit.data.UnitEntity

import kotlinx.collections.immutable.ImmutableList

object SearchResultsComposables {

    /**
     * Lists the results in order and reports scrolling; the trailing blocks are added as sticky
     * headers after the last result.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun SearchResultsList(
        showLoadingHeader: Boolean,
        searchResultList: ImmutableList<SearchDataItemWrapper>,
        callbacks: SearchSingleCategoryCallbacks
    ) {
        // Remembered here and also given to the observer, so the reported index comes from the
        // same state the column scrolls.
        val lazyListState = rememberLazyListState()

        // A null index is dropped by the safe call, so onListScroll only ever receives non-null
        // indices.
        ObserveFirstVisibleIndex(lazyListState) { index -> index?.let(callbacks.onListScroll) }

        LazyColumn(
            state = lazyListState
        ) {
            // With a null key, rows are identified by position. NoOpItemClick gives every row the
            // content type null, so all rows count as one type.
            items(searchResultList,
                key = null,
                contentType = NoOpItemClick) { item ->
                SearchResultRow(
                    item = item,
                    onItemClick = callbacks.onSearchResultItemClick
                )
            }

            // Spacer after the results, plus the loading block when requested
            stickyHeader(content = SearchStickyHeaders.HeaderPaddingBlock)
            // The loading block comes only after the padding block, so it sits below the spacer at
            // the end of the list.
            if (showLoadingHeader) {
                stickyHeader(content = SearchStickyHeaders.HeaderLoadingBlock)
            }
        }
    }



    /**
     * Builds a padded card around one result and calls onItemClick with the wrapper's dataItem,
     * whichever renderer handles it. A data item of any type not matched below leaves the card
     * empty.
     */
    @Composable
    fun SearchResultRow(
        item: SearchDataItemWrapper,
        onItemClick: (Any) -> Unit,
    ) {
        // One dimension pads start, top and end but not the bottom. Cards are separated by their
        // top padding, and the trailing padding block gives the space under the last one.
        val horizontalPadding = dimensionResource(R.dimen.padding_horizontal_side_by_side)

        Card(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = horizontalPadding,
                end = horizontalPadding
            ),
        ) { when (val rowData = item.dataItem) {
            is SearchResultItem -> {
                // A null labelsImmutable becomes an empty list. The highlighted title comes from
                // the wrapper rather than from rowData.
                DropdownSelector(
                    item.annotatedTitle,
                    rowData.name,
                    rowData.startDateTime,
                    rowData.labelsImmutable ?: persistentListOf(),
                    enabled = false
                ) {
                    // item.dataItem is the same object as rowData, so the callback receives the
                    // SearchResultItem itself.
                    onItemClick(item.dataItem)
                }
            }

            is ChatMember -> {
                // The name and email shown are the wrapper's annotated versions, and the click
                // handler is passed through unchanged.
                ChatMemberItem(
                    chatMember = rowData,
                    name = item.annotatedTitle,
                    email = item.annotatedEmail,
                    onMemberItemClick = onItemClick
                )
            }

            is UnitEntity -> renderUnitItem(rowData, item.annotatedTitle, onItemClick = onItemClick)

            is UpcomingEntity -> renderUpcomingItem(rowData, item.annotatedTitle, onItemClick = onItemClick)
        } }
    }


    /**
     * Top-level screen: the caller supplies both flags, the title, the list and the callbacks, and
     * this composable holds no state of its own.
     */
    @Composable
    fun SearchCategoryScreen(
        showStatusBadge: Boolean,
        toolbarTitle: String,
        searchResultList: ImmutableList<SearchDataItemWrapper>,
        showLoadingHeader: Boolean,
        callbacks: SearchSingleCategoryCallbacks
    ) {
        // The back arrow calls onNavigationButtonClick.
        Scaffold(topBar = {
            topAppBarFariaWithSearchState(
                title = toolbarTitle,
                showBack = true,
                onBackClick = callbacks.onNavigationButtonClick,
            )
        }) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(LocalThemeColors.current.background),
                contentAlignment = Alignment.TopStart,
            ) {
                // While the badge shows, the list leaves composition, so its remembered scroll
                // state is dropped and it returns scrolled to the top.
                if (showStatusBadge) {
                    statusBadge()
                } else {
                    SearchResultsList(showLoadingHeader, searchResultList, callbacks)
                }
            }
        }
    }
}
