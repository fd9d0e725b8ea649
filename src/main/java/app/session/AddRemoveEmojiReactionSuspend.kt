/*
 * Adds or removes one emoji reaction on a discussion through the view model's reaction repository,
 * then writes the returned reactions into that discussion in the list state or sends an error
 * message event.
 */
package app.session

import app.discussion.model.Discussion
import co.quarira.mobilemanagebac.R
import app.route.ErrorMessage2

suspend fun addOrRemoveEmojiReaction(
    isAdd: Boolean,
    viewModel: BaseDiscussionListViewModel<*>,
    discussion: Discussion,
    emoji: String
) {
    val discussionGid = discussion.gid
    val result = if (isAdd) {
        viewModel.reactionRepository.addReaction(discussionGid, emoji)
    } else {
        viewModel.reactionRepository.removeReaction(discussionGid, emoji)
    }
    result.doOnSuccess { reactions ->
        val currentDiscussions = ArrayList(viewModel.getState().discussionList)
        // Looks the discussion up by gid; if it is no longer in state, nothing is updated.
        val index = currentDiscussions.indexOfFirst { it.gid == discussionGid }
        if (index >= 0) {
            // The whole reaction list comes from the repository result, and only the matching copy
            // in the list is replaced.
            currentDiscussions[index] = currentDiscussions[index].copy(
                reactionList = reactions
            )
            viewModel.setDiscussions(currentDiscussions)
        }
    }.doOnError {
        // On any failure the state stays as it was and only a generic message is shown.
        viewModel.sendEvent(ErrorMessage2(viewModel.resourceManager.getString(R.string.something_went_wrong)))
    }
}
