/*
 * Bundles the handlers for the discussion list screen's actions into one immutable value that is
 * passed around as a unit. The actions covered are navigation, item, comment, emoji and more-menu
 * taps, list scrolling, swipe refresh, discussion creation and the filter dialog.
 */
package co.quarira.mobilemanagebac.discussion.quariNiaList.ui

import co.quarira.mobilemanagebac.discussion.data.model.DiscussionCategory
import co.quarira.mobilemanagebac.discussion.data.model.EmojiReaction
import app.discussion.model.Discussion
import discussion.repository.DiscussionVisibility

/**
 * As a data class, two instances are equal only when every lambda reference in them is equal.
 */
data class QuariNiaListCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onItemClick: (Discussion) -> Unit,
    val onCommentItemClick: (Discussion) -> Unit,
    val onMoreItemClick: (Discussion) -> Unit,
    val onEmojiItemClick: (Discussion, EmojiReaction) -> Unit,
    val onEmojiMenuClick: (Discussion, String) -> Unit,
    val onListScroll: (Int) -> Unit,
    val onSwipeRefresh: () -> Unit,
    val onCreateDiscussionClick: () -> Unit,
    val onResetFilter: () -> Unit,
    val onApplyFilter: () -> Unit,
    val onFilterPrivacyChange: (DiscussionVisibility) -> Unit,
    val onFilterCategoryChange: (DiscussionCategory) -> Unit,
    val onFilterDialogDismiss: () -> Unit,
)
