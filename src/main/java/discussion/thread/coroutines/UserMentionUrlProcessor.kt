/*
 * Resolves a "mention:" link to a user and opens a profile dialog for them. It shows a transparent
 * loading overlay, fetches the user by id, hides the loading flag, and on a non-null result stores
 * a MentionBrowseProfileUiState with showDialog set.
 */
package discussion.thread.coroutines

import app.ui.MentionBrowseProfileUiState
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

internal class UserMentionUrlProcessor(private val viewModel: DiscussionThreadViewModel, private val url: String) {

    suspend operator fun invoke() {
        viewModel.state = viewModel.state.copy(
            loading = true,
            loadingTransparentBackground = true
        )

        // The user id follows the "mention:" prefix of the url
        val res = if (url.startsWith("mention:")) {
            // For "mention:42" the id passed to getUserById is "42".
            executeRequest {
                viewModel.rteManager.tokenProvider.getUserById(
                    url.substringAfter(
                        "mention:",
                        "0"
                    )
                )
            }
        } else {
            // Any other url becomes a failure result, so doOnSuccess below is skipped and no
            // dialog or error event appears.
            NetworkResult.Error.Failure(Exception("Invalid url"), "Invalid url")
        }

        // Cleared whatever the result, before success handling; loadingTransparentBackground is
        // not reset here.
        viewModel.state = viewModel.state.copy(
            loading = false
        )

        res.doOnSuccess { data ->
            if (data != null) {
                // The boolean comes from the account repository call made with the user's id, or
                // an empty string when the id is null.
                val isProfileAccessible = viewModel.accountRepository.updateFcmToken(data.id?.toString() ?: "")
                // Non-students can always browse the profile; students can only when the call
                // above returned true.
                val browseProfileUserState = MentionBrowseProfileUiState(
                    chatMember = data,
                    browseProfileAvailable = !viewModel.rolesManager.isStudent() || isProfileAccessible,
                    showDialog = true,
                )
                viewModel.state = viewModel.state.copy(
                    mentionBrowseProfileUiState = browseProfileUserState
                )
            }
        }
    }
}
