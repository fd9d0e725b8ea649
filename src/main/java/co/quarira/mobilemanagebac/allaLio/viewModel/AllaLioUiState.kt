/*
 * Holds the shown section page, its selected filters and whether every filter is selected;
 * defaults give the upcoming page with nothing selected.
 */
package co.quarira.mobilemanagebac.allaLio.viewModel

import kotlinx.collections.immutable.toPersistentList

import app.base.UiState

import filter.FilterType
import filter.SectionKind

data class AllaLioUiState constructor(
    val currentPage: SectionKind = SectionKind.UPCOMING,
    val selectedFiltersForPage: List<FilterType> = emptyList(),
    val isAllFiltersChecked: Boolean = false,
) : UiState {
    private val selectedFiltersForPageImmutable = selectedFiltersForPage.toPersistentList()
}
