/*
 * Draws one entry of the discussion list by its index. It shows the row for that item, with three
 * click actions built from the same callbacks and item, and then a spacer.
 */
package app.discussion.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks
import app.discussion.model.QuariNia
import app.ui.components.SectionSpacer

class DiscussionItemRenderer(
    private val items: List<QuariNia>,
    private val callbacks: UnionDiscussionListCallbacks,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list, whose count is items.size, so it stays within range.
        items[index].let { item ->
            DiscussionItemRow(
                item = item,
                onItemClick = ItemOpenAction(callbacks, item),
                onDiscussionClick = ItemReportAction(callbacks, item),
                onCommentClick = ItemHideAction(callbacks, item),
            )
            SectionSpacer()
        }
    }
}
