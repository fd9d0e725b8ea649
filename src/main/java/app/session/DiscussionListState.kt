package app.session

import app.discussion.model.Discussion
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import discussion.repository.DiscussionVisibility
import app.base.UiState

/**
 * Screen state shared by every discussion list; a null category means none is selected.
 */
abstract class DiscussionListState : UiState {
    abstract val discussions: List<Discussion>
    abstract val category: DiscussionCategory?
    abstract val filter: DiscussionVisibility
}
