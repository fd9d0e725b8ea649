/*
 * Renders one row for the index the lazy list supplies. It looks up that discussion, draws it with
 * DiscussionItem and adds a SectionSpacer below it. Each click or reaction in the row goes through
 * a small action object that pairs the callbacks with that discussion.
 */
package app.discussion.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.DiscussionItem
import app.ui.components.SectionSpacer
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui.UnionDiscussionListCallbacks

// Namespace: app.discussion.ui
internal class GradeListItemContent(
    private val parentChanged: Int,
    private val callbacks: UnionDiscussionListCallbacks,
    private val items: List<app.discussion.model.Discussion>,
    private val selectable: Boolean,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        var dirty = p4
        // Change bits for the scope and the index are computed here only when the caller did not
        // already supply them in p4.
        if ((p4 and 6) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Skipping needs bits 2, 16 and 128 set and bit 1 clear, since 146 is 128 + 16 + 2 under
        // the 0x93 mask. Bit 128 can only come from p4.
        if ((dirty and 0x93) == 146 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            val discussion = items.get(p2)
            DiscussionItem(
                discussion,
                selectable,
                ItemClickAction(callbacks, discussion),
                CommentClickAction(callbacks, discussion),
                MoreItemClickAction(callbacks, discussion),
                EmojiReactionAction(callbacks, discussion),
                StringCallbackAction(callbacks, discussion),
                ProgrammeClickAction(callbacks, discussion),
                p3,
                parentChanged shr 3 and 0x70 or 8,
            )
            SectionSpacer(p3, 0)
        }
    }
}
