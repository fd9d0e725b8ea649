/*
 * Fills a lazy list scope with a discussion feed: first an item from emptyStateContent, then one
 * row and one spacer for each discussion, then an item from loadingContent when showFooter is set.
 * Each row's emoji events go to the shared callbacks together with that row's discussion.
 */
package discussion.eventlist.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.discussion.model.Discussion
import app.ui.DiscussionItemViews
import app.ui.components.SectionSpacer
import co.quarira.mobilemanagebac.discussion.quariNiaList.ui.QuariNiaListCallbacks

internal class DiscussionListBuilder(
    private val flags: Int,
    private val callbacks: QuariNiaListCallbacks,
    private val items: List<Discussion>,
    private val showFooter: Boolean,
    private val selectable: Boolean,
) : Function1<LazyListScope, Unit> {

    override operator fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item(
            key = null,
        ) {
            emptyStateContent()
        }
        
        // Rows are keyed by the value DiscussionIdSelector gives each discussion, so a row keeps
        // its state when items shift; the lazy list does not allow two rows to have the same key.
        LazyColumn.items(
            count = items.size,
            key = { index -> DiscussionIdSelector.instance(items[index]) },
            contentType = { null },
        ) { index ->
            val discussion = items[index]
            DiscussionItemViews.DiscussionItem(
                discussionItem = discussion,
                selectable = selectable,
                onOptionClicked = DiscussionOptionsAction(discussion),
                onItemClicked = DiscussionPrimaryAction(discussion),
                onCommentsAreaClicked = DiscussionSecondaryAction(discussion),
                onEmojiItemClicked = { emojiType ->
                    callbacks.onEmojiItemClick(discussion, emojiType)
                },
                onEmojiMenuClicked = { quariNiaId ->
                    callbacks.onEmojiMenuClick(discussion, quariNiaId)
                },
                onEmojiMenuDismissed = {},
            )
            SectionSpacer()
        }
        // Without the footer, the list ends right after the last spacer.
        if (showFooter) {
            LazyColumn.item(
                key = null,
            ) {
                loadingContent()
            }
        }
    }
}
