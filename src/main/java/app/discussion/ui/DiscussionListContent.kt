/*
 * Fills a lazy list in three parts: a fixed leading item, then one row per discussion built by
 * GradeListItemContent, then an optional trailing item added when showHeader is true.
 */
package app.discussion.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

// Namespace: app.discussion.ui
internal class DiscussionListContent(
    private val changed: Int,
    private val callbacks: UnionDiscussionListCallbacks,
    private val items: List<app.discussion.model.Discussion>,
    private val showHeader: Boolean,
    private val showFooter: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        p1.item(content = ComposableSingletons.emptyItemLambda)
        // Keys come from ItemKeySelector applied to each discussion. Every row reports a null
        // content type, because NullItemMapper ignores its input.
        p1.items(
            count = items.size,
            key = MappedItemFunction(ItemKeySelector, items),
            contentType = IndexedItemFunction(NullItemMapper, items),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                GradeListItemContent(changed, callbacks, items, showFooter),
            ),
        )
        // This item is added after all discussion rows, so it appears at the end of the list.
        if (showHeader) {
            p1.item(content = ComposableSingletons.headerItemLambda)
        }
    }
}
