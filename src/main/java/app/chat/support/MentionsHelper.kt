/*
 * Handles chat mentions. A clicked mention link has its prefix stripped, and the member is fetched
 * from the repository while the UI shows a non-blocking loading state. On success, a
 * ShowMentionDialog event is sent, with profile browsing offered to non-students. The companion
 * pulls integer member ids out of message text.
 */
package app.chat.support

import app.base.UiEvent
import app.chat.repository.ChatRepository
import popup.PaginationState
import app.ui2.ClipboardHelper
import app.ui2.ResourceHelper
import app.ui2.UserRoleResolver
import chat.links.LinkSpan
import co.quarira.mobilemanagebac.chat.chat.events.ShowMentionDialog
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.login.data.executeRequest
import secure.prefs.SecurePrefs

class MentionsHelper(
    private val repository: ChatRepository,
    private val dataSource: ClipboardHelper,
    private val rolesManager: UserRoleResolver,
    private val resourceManager: ResourceHelper,
    mbSharedPreferences: SecurePrefs,
) {

    /**
     * All three callbacks must be assigned by the owner before onMentionLinkClick runs, otherwise
     * reading them throws.
     */
    lateinit var updateUiState: (ChatUiState) -> Unit

    lateinit var getUiStateValue: () -> ChatUiState

    private val shareToken = mbSharedPreferences.getString("shareToken")

    lateinit var sendEvent: (UiEvent) -> Unit

    suspend fun onMentionLinkClick(
        key: String,
    ) {
        // "mention:42" becomes "42"; a key without the prefix is passed on unchanged.
        val id = key.removePrefix("mention:")
        updateUiState(
            getUiStateValue().copy(
                loadingType = PaginationState.NON_BLOCKING,
            )
        )
        val mentionResult = executeRequest {
            repository.getUserById(
                query = id,
            )
        }
        // Loading is cleared before the result is checked, so a failed lookup also ends the
        // loading state and just shows no dialog.
        updateUiState(
            getUiStateValue().copy(
                loadingType = PaginationState.NONE,
            )
        )
        mentionResult.doOnSuccess { chatMember ->
            sendEvent(
                ShowMentionDialog(
                    chatMember = chatMember,
                    browseProfileAvailable = !rolesManager.isStudent(),
                )
            )
        }
    }

    companion object {

        /**
         * Collects ids in link order, keeping duplicates. A url of "mention: 17" becomes " 17",
         * then "17", then 17. The url "mention:" becomes empty and is skipped, as are non-numeric
         * ids.
         */
        fun extractMentionIds(
            text: String,
        ): ArrayList<Int> {
            val links = LinkSpan.Finder.getLinks(text)
            val uMentions = ArrayList<Int>()
            links.forEach { link ->
                link.url?.replace(
                    oldValue = "mention:",
                    newValue = "",
                )?.ifEmpty { null }
                    ?.trim()
                    ?.toIntOrNull()
                    ?.also { uMentions.add(it) }
            }
            return uMentions
        }

    }

}
