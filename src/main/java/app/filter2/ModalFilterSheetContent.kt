/*
 * Fills a modal filter sheet by passing sections and both callbacks straight to FilterList.
 * collapseAll is forwarded as FilterList's showCount, so the caller's collapse flag decides that
 * parameter, while noneSelected passes through unchanged.
 */
package app.filter2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.composables.filter.FilterItem
import co.quarira.mobilemanagebac.composables.filter.FilterSectionItem

@Composable
fun ColumnScope.ModalFilterSheetContent(
    sections: List<FilterSectionItem<Any, Any>>,
    collapseAll: Boolean,
    noneSelected: Boolean,
    onItemToggle: (FilterItem<Any>, FilterSectionItem<Any, Any>) -> Unit,
    onSectionClick: (FilterSectionItem<Any, Any>) -> Unit
) {
    FilterList(
        sections = sections,
        showCount = collapseAll,
        noneSelected = noneSelected,
        onItemToggle = onItemToggle,
        onSectionClick = onSectionClick
    )
}
