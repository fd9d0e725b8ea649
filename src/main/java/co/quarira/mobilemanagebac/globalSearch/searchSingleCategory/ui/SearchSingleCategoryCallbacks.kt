/*
 * Groups the item click, list scroll and navigation handlers for single-category search.
 */
package co.quarira.mobilemanagebac.globalSearch.searchSingleCategory.ui

data class SearchSingleCategoryCallbacks(
    val onSearchResultItemClick: (Any) -> Unit,
    val onListScroll: (Int) -> Unit,
    val onNavigationButtonClick: () -> Unit
)
