/*
 * Groups the handlers the search UI calls for scope changes, query edits, clearing, and taps on a
 * recent query, a visited item, a result or a show-more block.
 */
package co.quarira.mobilemanagebac.globalSearch.search.ui

import co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import app.navigation.FilterOption
import androidx.compose.ui.text.input.TextFieldValue

data class SearchCallbacks(
    val onSearchScopeChange: (FilterOption) -> Unit,
    val onSearchQueryChange: (TextFieldValue) -> Unit,
    val onClearSearchClick: () -> Unit,
    val onRecentSearchItemClick: (String) -> Unit,
    val onRecentlyVisitedItemClick: (SearchResultItem) -> Unit,
    val onSearchResultItemClick: (Any) -> Unit,
    val onShowMoreClick: (SearchResultBlock) -> Unit
)
