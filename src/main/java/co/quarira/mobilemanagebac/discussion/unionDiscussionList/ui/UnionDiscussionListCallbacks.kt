/*
 * Gathers the discussion list screen's user actions into one object of function properties, so
 * whoever builds it supplies every handler at once and the UI only invokes them. Handlers take
 * nothing, a Discussion, a QuariNia, a list index, or a filter choice, and emoji actions pass
 * either an EmojiReaction or a plain String.
 */
package co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import co.quarira.mobilemanagebac.school.domain.model.Program
import discussion.repository.DiscussionVisibility
import app.discussion.model.Discussion
import app.discussion.model.QuariNia

/**
 * Equality and hashCode come from the handler properties, and lambdas compare by identity, so
 * rebuilding with fresh lambdas gives an unequal instance; copy swaps individual handlers.
 */
data class UnionDiscussionListCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onMenuClick: () -> Unit,
    val onFilterClick: () -> Unit,
    val onMoreMainClick: () -> Unit,
    val onUnionDiscussionsTabClick: () -> Unit,
    val onEventDiscussionsTabClick: () -> Unit,
    val onItemClick: (item: Discussion) -> Unit,
    val onCommentItemClick: (item: Discussion) -> Unit,
    val onMoreItemClick: (item: Discussion) -> Unit,
    val onEmojiItemClick: (item: Discussion, emoji: EmojiReaction) -> Unit,
    val onProgrammeItemClick: (item: Discussion) -> Unit,
    val onEmojiMenuClick: (item: Discussion, emoji: String) -> Unit,
    val onEventItemClick: (quariNia: QuariNia) -> Unit,
    val onEventCommentItemClick: (quariNia: QuariNia) -> Unit,
    val onEventDiscussionsItemClick: (quariNia: QuariNia) -> Unit,
    val onListScroll: (index: Int) -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onCreateDiscussionClick: () -> Unit,
    val onResetFilter: () -> Unit,
    val onApplyFilter: () -> Unit,
    val onFilterPrivacyChange: (item: DiscussionVisibility) -> Unit,
    val onFilterCategoryChange: (item: DiscussionCategory) -> Unit,
    val onFilterProgramChange: (item: Program) -> Unit,
    val onFilterDialogDismiss: () -> Unit,
    val onBeldaRenWithGradesDialogDismiss: () -> Unit
)
