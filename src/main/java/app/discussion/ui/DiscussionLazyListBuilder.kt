/*
 * Fills a lazy list with a leading spacer, then one row per discussion item, then a trailing
 * spacer only when showFooter is set.
 */
package app.discussion.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.discussion.model.QuariNia
import app.ui.components.HeaderSpacer
import app.ui.components.SectionSpacer
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

class DiscussionLazyListBuilder(
    private val items: List<QuariNia>,
    private val showFooter: Boolean,
    private val callbacks: UnionDiscussionListCallbacks,
) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        lazy.item {
            SectionSpacer()
        }
        lazy.items(
            count = items.size,
            key = { index -> ItemKeySelector2(items[index]) },
            contentType = { null },
            itemContent = { index -> DiscussionItemRenderer(items, callbacks)(this, index) }
        )
        if (showFooter) {
            lazy.item {
                HeaderSpacer()
            }
        }
    }
}
