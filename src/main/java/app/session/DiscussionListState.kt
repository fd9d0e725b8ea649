/*
 * Base for the screen states that BaseDiscussionListViewModel reads: the shown discussions and the
 * category and privacy being chosen.
 */
package app.session

import app.discussion.model.Discussion
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import discussion.repository.DiscussionVisibility
import app.base.UiState

abstract class DiscussionListState : UiState {
    abstract val discussionList: List<Discussion>
    abstract val discussionCategory: DiscussionCategory?
    abstract val discussionPrivacy: DiscussionVisibility
}
