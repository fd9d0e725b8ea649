/*
 * Renders one term row inside a grouped card. It rounds the card's outer corners on the first and
 * last rows and adds spacing before and after the group. The row itself is drawn through
 * TermFilterItem with a remembered click action, and rows are separated by an inset divider.
 */
package termfilter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.overview.parent.termFilter.ui.TermFilterCallBacks
import co.quarira.mobilemanagebac.roster.classes.data.response.TermItem
import app.ui.components.SectionSpacer
import app.ui.theme.LocalThemeColors

@Composable
internal fun TermFilterItemContent(
    items: List<TermItem>,
    allItems: List<TermItem>,
    selectedItem: TermItem?,
    callbacks: TermFilterCallBacks,
    index: Int
) {
    val item2 = items.get(index)
    val isFirst = index == 0
    // The last row is found using allItems, while the row itself comes from items; the lazy list
    // passes the same list for both.
    val isLast = index == allItems.lastIndex
    val isSelected = item2 == selectedItem
    // In a three-term group, index 0 gets rounded top corners, index 2 gets rounded bottom corners
    // and index 1 gets square corners; a single term is rounded on all four.
    val shape = if (isFirst && isLast) {
        RoundedCornerShape(8.dp)
    } else {
        if (isFirst) {
            RoundedCornerShape(topStart = 8.dp,topEnd = 8.dp)
        } else {
            if (isLast) {
                RoundedCornerShape(bottomEnd = 8.dp,bottomStart = 8.dp)
            } else RoundedCornerShape(0)
        }
    }
    if (isFirst) {
        SectionSpacer()
    }
    val backgroundColor = LocalThemeColors.current.backgroundColor
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor, shape)) {
        // Remembered per callbacks and term, so the click action is rebuilt only when either of
        // them changes.
        val onClick = remember(callbacks, item2) { TermSelectAction(callbacks, item2) }
        TermFilterItem(item2, isSelected, onClick)
        // The last row gets no divider, so the card ends at its rounded bottom edge.
        if (!isLast) {
            HorizontalDivider(modifier = Modifier.padding(start = 32.dp),thickness = 1.dp,color = LocalThemeColors.current.dividerColor)
        }
    }
    if (isLast) {
        SectionSpacer()
    }
}
