/*
 * Immutable snapshot of the search screen: loading and empty flags, query text, chosen scope,
 * recent lists and result blocks.
 */
package app.search2

import androidx.compose.ui.text.input.TextFieldValue
import app.base.UiState
import app.navigation.FilterOption
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Starts in the loading state with ALL selected and every FilterOption value offered as a scope,
 * with empty recent and result lists. Because every field is a val, changes are made by copying.
 */
data class SearchUiState(
   val loadingState: Boolean = true,
   val searchResultEmptyState: Boolean = false,
   val searchQueryText: TextFieldValue = TextFieldValue(),
   val clearTextButtonEnabled: Boolean = false,
   val searchActiveState: Boolean = false,
   val selectedSearchScope: FilterOption = FilterOption.ALL,
   val searchScopeNameList: ImmutableList<FilterOption> = FilterOption.values().toList().toImmutableList(),
   val recentSearchQueryList: ImmutableList<String> = persistentListOf(),
   val recentVisitedList: ImmutableList<SearchResultItem> = persistentListOf(),
   val searchResultBlockList: ImmutableList<SearchResultBlock> = persistentListOf()
): UiState
