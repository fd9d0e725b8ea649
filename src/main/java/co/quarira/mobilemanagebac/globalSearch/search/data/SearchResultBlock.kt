/*
 * Holds one titled group of wrapped search results for a navigation section, plus a flag for
 * showing a "more" button.
 */
package co.quarira.mobilemanagebac.globalSearch.search.data

import app.navigation.NavSection

data class SearchResultBlock(
    val title: String,
    val itemList: List<SearchDataItemWrapper>,
    val showMoreButton: Boolean,
    val category: NavSection
)
