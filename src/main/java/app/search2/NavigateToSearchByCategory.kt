/*
 * UI event carrying the category, query and exact-match flag to navigate with.
 */
package app.search2

import app.base.UiEvent
import app.navigation.NavSection

class NavigateToSearchByCategory(
    val searchCategory: NavSection,
    val searchQuery: String,
    val exactMatch: Boolean
) : UiEvent
