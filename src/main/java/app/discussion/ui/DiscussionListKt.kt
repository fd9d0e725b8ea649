/*
 * Declares the discussion list content composable. It takes list flags, header texts, a count,
 * groups, items and callbacks.
 */
package app.discussion.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.discussion.model.Discussion
import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

/**
 * The Composer and change bitmasks are ordinary parameters here, matching exactly what
 * DiscussionListContentWrapper passes.
 */
@Composable
fun DiscussionListContent(
    isLoading: Boolean,
    showFilter: Boolean,
    showSearch: Boolean,
    showEmptyState: Boolean,
    showMore: Boolean,
    title: String,
    subtitle: String,
    count: Int,
    groups: List<Discussion>,
    items: List<QuariNia>,
    showHeader: Boolean,
    showDivider: Boolean,
    callbacks: UnionDiscussionListCallbacks,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
}
