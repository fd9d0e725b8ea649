/*
 * Draws a filter dialog inside ResponsiveLayout. Its title bar's cancel icon and the layout's own
 * dismissal both call onDismiss. Below it, one lazy list holds, for each section, a header row
 * with the section title and a toggle button, followed by one checkable row per item. The dialog
 * keeps no state of its own. Every tap only reports the item or section to the callbacks, so
 * checks and labels change only when the caller supplies a new itemList.
 */
package filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ResponsiveLayout
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.filter.FilterItem
import co.quarira.mobilemanagebac.composables.filter.FilterSectionItem
import ui.header.TitleWithCancel

/**
 * Dialog of checkable items grouped in sections, each section with a select-all toggle. Shown
 * while [show] is true; selection changes go to the callbacks, which own the state.
 */
@Composable
fun <T : Any, M : Any> FilterDialog(
    title: String,
    itemList: List<FilterSectionItem<T, M>>,
    onDismiss: () -> Unit,
    onToggleSelectAll: (FilterSectionItem<T, M>) -> Unit,
    onItemCheckedChange: (FilterItem<M>, FilterSectionItem<T, M>) -> Unit,
    show: Boolean,
) {
    val padding = dimensionResource(R.dimen.padding_horizontal_side_by_side)
    val colors = LocalThemeColors.current
    ResponsiveLayout(
        visible = show,
        hasWhiteBg = true,
        onDismiss = onDismiss,
        header = { TitleWithCancel(title = title, cancelIcon = painterResource(R.drawable.vector_close), onCancel = onDismiss) },
    ) {
        LazyColumn(Modifier.fillMaxWidth()) {
            // Each section adds one header entry and then one entry per item to the same
            // LazyColumn. No keys are given, so entries are identified by position.
            itemList.forEach { section ->
                item {
                    Row(
                        Modifier.fillMaxWidth().padding(start = padding),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(section.title, Modifier.weight(1f), color = colors.textPrimary)
                        // selectAllState is true while the section can still be selected whole.
                        TextButton(onClick = { onToggleSelectAll(section) }) {
                            // The label shows select_all while selectAllState is true and
                            // clear_all otherwise, and the tap passes the section whatever the
                            // label says.
                            Text(stringResource(if (section.selectAllState) R.string.select_all else R.string.clear_all))
                        }
                    }
                }
                section.items.forEach { filterItem ->
                    item {
                        // clickable comes before padding, so the start inset is tappable too. The
                        // row and the checkbox report the same pair, and the checkbox's new
                        // checked value is ignored.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable { onItemCheckedChange(filterItem, section) }
                                .padding(start = padding),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(filterItem.title, Modifier.weight(1f), color = colors.textPrimary)
                            Checkbox(
                                checked = filterItem.selected,
                                onCheckedChange = { onItemCheckedChange(filterItem, section) }
                            )
                        }
                        // Each item entry ends with an inset divider, while section headers have
                        // none.
                        Divider(Modifier.padding(start = padding), color = colors.dividerColor)
                    }
                }
            }
        }
    }
}
