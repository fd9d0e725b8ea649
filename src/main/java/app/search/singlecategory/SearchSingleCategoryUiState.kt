/*
 * Immutable screen state for one search category, with a loading flag, toolbar title, result list
 * and a second loading flag for items; the defaults describe an empty, idle screen.
 */
package app.search.singlecategory

import app.base.UiState
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchDataItemWrapper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SearchSingleCategoryUiState(
    val loadingState: Boolean = false,
    val toolbarTitle: String = "",
    val searchResultList: ImmutableList<SearchDataItemWrapper> = persistentListOf(),
    val loadingItemState: Boolean = false
) : UiState
