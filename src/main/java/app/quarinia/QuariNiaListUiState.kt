/*
 * Immutable snapshot of a discussion list screen, extending DiscussionListState and overriding its
 * list, privacy and category members. The defaults describe a first load: loading is true, the
 * list is empty, privacy is ALL with every DiscussionVisibility value offered, no category is
 * chosen and emojis are enabled. Because it is a data class, a changed state is made with copy()
 * and states compare field by field.
 */
package app.quarinia

import app.discussion.model.Discussion
import app.session.DiscussionListState
import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import discussion.repository.DiscussionVisibility

data class QuariNiaListUiState(
    val loading: Boolean = true,
    val loadingTransparentBackground: Boolean = false,
    val moreButtonVisible: Boolean = true,
    val emptyDiscussionList: Boolean = false,
    val createDiscussionButtonVisible: Boolean = false,
    val emptyDiscussionListDescription: String = "",
    val filterApplied: Boolean = false,
    override val discussionList: List<Discussion> = emptyList(),
    val itemsInListLoading: Boolean = false,
    override val discussionPrivacy: DiscussionVisibility = DiscussionVisibility.ALL,
    val discussionPrivacyList: List<DiscussionVisibility> = DiscussionVisibility.values().toList(),
    override val discussionCategory: DiscussionCategory? = null,
    val discussionCategoryList: List<DiscussionCategory> = emptyList(),
    val showFilterDialog: Boolean = false,
    val emojisEnabled: Boolean = true
) : DiscussionListState()
