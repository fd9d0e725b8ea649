/*
 * Keeps one checked-filter set per section page, fills both from secure preferences at
 * construction and mirrors the shown page's set into the UI state. When the saved state holds a
 * union id, preferences are never touched and every filter starts checked. Callers edit
 * currentFilterSet, then call saveFilters to persist that page and refresh the state.
 */
package co.quarira.mobilemanagebac.allaLio.viewModel

import androidx.lifecycle.SavedStateHandle

import secure.prefs.SecurePrefs

import app.base.StateViewModel

import filter.FilterType
import filter.SectionKind
import app.mapping.FilterListHolder
import co.quarira.mobilemanagebac.calendar.data.FilterEntity

class AllaLioViewModel constructor(
    private val mbSharedPreferences: SecurePrefs,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<AllaLioUiState>(AllaLioUiState()) {
    /**
     * Only presence matters; the stored value's type and content are ignored.
     */
    private val hasUnionId = savedStateHandle.get<Any>("KEY_UNION_ID") != null

    val allFilters = FilterType.values().toSet()

    /**
     * Returns the live mutable set, so edits through it change the stored set directly.
     */
    val currentFilterSet: LinkedHashSet<FilterType>
        get() = if (getState().currentPage == SectionKind.UPCOMING) upcomingFilters else completedFilters

    private val upcomingFilters = linkedSetOf<FilterType>()
    private val completedFilters = linkedSetOf<FilterType>()

    /**
     * Must stay below the two set declarations, or restoreFilters would receive sets not yet
     * created.
     */
    init {
        restoreFilters("KEY_UPCOMING_FILTER", upcomingFilters)
        restoreFilters("KEY_COMPLETED_FILTER", completedFilters)
        updateState()
    }

    override fun initialize() {}

    private fun restoreFilters(key: String, filterSet: LinkedHashSet<FilterType>) {
        if (hasUnionId) {
            filterSet.addAll(allFilters)
            return
        }
        val filtersString = mbSharedPreferences.getString(key)
        if (filtersString.isNullOrEmpty()) {
            filterSet.addAll(allFilters)
            return
        }

        // Stored as "titleRes,isChecked" entries separated by ';'
        filtersString.split(";")
            .asSequence()
            .mapNotNull { text ->
                val parts = text.split(",")
                val title = parts.getOrNull(0)?.toIntOrNull()
                val isChecked = parts.getOrNull(1)
                // Example: "7,true" becomes 7 to true; "7" or "x,true" is dropped.
                if (title == null || isChecked == null) null else title to isChecked.toBoolean()
            }
            .filter { (_, isChecked) -> isChecked }
            .mapNotNull { (title, _) -> FilterType.values().firstOrNull { it.titleRes == title } }
            .toSet()
            .ifEmpty { null }
            ?.let { checkedFilters ->
                filterSet.addAll(checkedFilters)
            } ?: run {
            // Reached when no entry is both checked and matched to a filter, so an empty selection
            // never persists.
            filterSet.addAll(allFilters)
        }
    }

    fun saveFilters() {
        if (!hasUnionId) {
            // Every filter is written with its flag, under the key of the page currently shown.
            val filtersString = allFilters.joinToString(";") { filterType ->
                val isChecked = currentFilterSet.contains(filterType)
                "${filterType.titleRes},$isChecked"
            }

            val preferenceKey =
                if (getState().currentPage == SectionKind.UPCOMING) "KEY_UPCOMING_FILTER" else "KEY_COMPLETED_FILTER"
            mbSharedPreferences.putString(preferenceKey, filtersString)
        }
        updateState()
    }

    /**
     * Opens the filter dialog with every filter, each checked when it is in the current page's set.
     */
    fun onFilterClick() {
        val list = allFilters.mapTo(ArrayList()) {
            FilterEntity(isChecked = currentFilterSet.contains(it), titleResource = it.titleRes, iconResource = it.iconRes)
        }
        sendEvent(FilterListHolder(list))
    }

    /**
     * A null argument keeps the current page; equal sizes mean every filter is selected, since the
     * set holds distinct FilterType values.
     */
    fun updateState(sectionKind: SectionKind? = null) {
        val page = sectionKind ?: getState().currentPage
        val selectedFiltersForPage =
            if (page == SectionKind.UPCOMING) upcomingFilters else completedFilters

        setState(
            getState().copy(
                currentPage = page,
                selectedFiltersForPage = selectedFiltersForPage.toMutableList(),
                isAllFiltersChecked = selectedFiltersForPage.size == allFilters.size,
            )
        )
    }
}
