/*
 * Adds filter sections to a lazy list. Each section becomes one lazy item: a spacer, a header row,
 * another spacer, then a card with the section's items separated by dividers. A final spacer item
 * comes after all sections. Header taps go to onSectionClick, and item taps go to onItemClick
 * together with the owning section.
 */
package app.filter2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.components.Card
import app.ui.components.SectionSpacer
import app.ui.components.SectionTopSpacer
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.filter.FilterItem
import co.quarira.mobilemanagebac.composables.filter.FilterSectionItem

fun LazyListScope.FilterSectionsList(
    sections: List<FilterSectionItem<Any, Any>>,
    selectionMode: Boolean,
    allowDeselect: Boolean,
    onSectionClick: (FilterSectionItem<Any, Any>) -> Unit,
    onItemClick: ((FilterItem<Any>, FilterSectionItem<Any, Any>) -> Unit)?,
) {
    // The lambda gives every section the same null content type, and each whole card is composed
    // within a single lazy item.
    items(
        count = sections.size,
        contentType = { null }
    ) { sectionIndex ->
        val section = sections[sectionIndex]

        SectionTopSpacer()

        FilterSectionRow(
            section = section,
            selectionMode = selectionMode,
            showCount = allowDeselect,
            onSectionClick = onSectionClick
        )
        SectionSpacer()

        Card {
            Column(modifier = Modifier.fillMaxWidth()) {
                section.items.forEachIndexed { itemIndex, item ->
                    FilterItemRow(
                        item = item,
                        allowDeselect,
                        selectionMode,
                    ) {
                        // When onItemClick is null, item taps do nothing.
                        onItemClick?.invoke(item, section)
                    }

                    // Dividers go only between items, so three items get two dividers and a
                    // one-item section gets none.
                    if (itemIndex != section.items.size - 1) {
                        Divider(
                            modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
                            color = LocalThemeColors.current.dividerColor,
                            thickness = 1.dp
                        )
                    }
                }
            }
        }
    }
    // The trailing spacer is added even when sections is empty.
    item(
        content = FilterDefaults.filterHeaderContent
    )
}
