/*
 * Captures every argument of DiscussionListContent together with its change flags, so the same
 * call can be replayed later as a (Composer, Int) function. The stored values are passed on each
 * replay, not fresh ones.
 */
package app.discussion.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.discussion.model.Discussion
import app.discussion.model.QuariNia
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

class DiscussionListContentWrapper(
    private val isLoading: Boolean,
    private val showFilter: Boolean,
    private val showSearch: Boolean,
    private val showEmptyState: Boolean,
    private val showMore: Boolean,
    private val title: String,
    private val subtitle: String,
    private val count: Int,
    private val groups: List<Discussion>,
    private val items: List<QuariNia>,
    private val showHeader: Boolean,
    private val showDivider: Boolean,
    private val callbacks: UnionDiscussionListCallbacks,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The Int argument is ignored. Only the Composer given here is handed on to the content.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // Bit 0 of changed is set before updateChangedFlags converts it. defaultFlags are
        // converted without adding that bit.
        DiscussionListContent(
            isLoading = isLoading,
            showFilter = showFilter,
            showSearch = showSearch,
            showEmptyState = showEmptyState,
            showMore = showMore,
            title = title,
            subtitle = subtitle,
            count = count,
            groups = groups,
            items = items,
            showHeader = showHeader,
            showDivider = showDivider,
            callbacks = callbacks,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultFlags = updateChangedFlags(defaultFlags)
        )
    }
}
