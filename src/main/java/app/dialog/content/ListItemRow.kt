/*
 * Draws one lazy-list row: the item at the given index through the shared content lambda, then a
 * divider unless the row is the last. Rows are read from items and the bound from itemList;
 * LazyListContent passes the same list as both.
 */
package app.dialog.content

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.R
import app.fragment.inject.ComposeDialogFragment
import app.ui.theme.LocalThemeColors
import app.notifications.roster.Separator
import util.ActionListUtils

internal class ListItemRow(
    private val items: List<Any?>,
    private val content: @Composable (Any?, ComposeDialogFragment) -> Unit,
    private val dialog: ComposeDialogFragment,
    private val itemList: List<Any?>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val item = items[index]
        content(item, dialog)
        // Separator after every row except the last
        if (index < ActionListUtils.lastIndex(itemList)) {
            // Read from the theme composition local, so the divider follows the current theme
            // colors.
            val color =
                LocalThemeColors.current.divider

            // Inset from the start by the side-by-side horizontal padding, the same dimension that
            // pads the card around the list.
            Separator(
                modifier =
                    Modifier.padding(
                        start = ActionListUtils.dimension(R.dimen.padding_horizontal_side_by_side),
                    ),
                color = color,
                dividerCount = 1,
            )
        }
    }
}
