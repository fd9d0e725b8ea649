/*
 * Runs after each edit of the message input. In rooms other than one-to-one, it builds mention
 * hints from the last "@" word. It then loads or drops a link preview based on the first link in
 * the text, and finally stores the text. A null input skips the mention and link steps but still
 * stores an empty message.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chat.viewmodel.loadLinkPreview
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import chat2.ChatRoom
import chat.links.LinkSpan
import kotlinx.coroutines.launch

class MessageAfterTextChange(private val viewModel: ChatViewModel) : Function1<CharSequence?, Unit> {
    override fun invoke(editableText: CharSequence?) {
        val text = editableText?.toString().orEmpty()

        editableText?.let { editable ->
            val chatRoom = viewModel.chatRoomState
            val cbs = viewModel.chatCallbacks

            if (chatRoom != null && chatRoom.roomType != ChatRoom.RoomType.ONE_TO_ONE) {
                // Matches an "@..." word that is still being typed
                val regex = "(?<before>^| |\n)(?<input>@[^ \\[\\]()]*)(?<after>\n| |$)"

                val regexContact = Regex(regex)
                // Only the last match counts. For "hi @jo", the input group is "@jo", so fullInput
                // is "jo".
                val match = regexContact.findAll(editable).lastOrNull()
                // The after group is a newline, a space or the end of the text. When a space
                // follows the "@" word, the hints are cleared.
                if (match != null && !match.groups["after"]?.value.orEmpty().contains(' ')) {

                    val inputGroup = match.groups["input"]
                    val input = inputGroup?.value

                    val fullInput = input?.let { it.removePrefix("@") }.orEmpty()
                    // The current user is left out. A bare "@" gives an empty fullInput, which
                    // every non-null name contains.
                    val result = chatRoom.members.filter { it.id != chatRoom.userMember?.id }
                        .filter { it.fullName?.contains(fullInput, ignoreCase = true) == true }
                        .map { contact ->
                            MentionHintItem(
                                inputRange = inputGroup?.range ?: match.range,
                                id = contact.id ?: -1,
                                photoUrl = contact.photoUrl,
                                initials = contact.initials.orEmpty(),
                                fullName = contact.fullName.orEmpty(),
                                token = viewModel.mbSharedPreferences.getString("shareToken").orEmpty()
                            )
                        }
                    cbs.updateUiState.invoke(cbs.getUiStateValue.invoke().copy(mentionHints = result))

                } else {
                    cbs.updateUiState.invoke(cbs.getUiStateValue.invoke().copy(mentionHints = emptyList()))
                }
            }

            val linkFinder = LinkSpan.Finder

            val link = linkFinder.getLinks(editable)
                .map { it.url }
                .firstOrNull()
            val nLink = link?.let {
                if (!it.startsWith("http://") && !it.startsWith("https://")) {
                    "https://$it"
                } else {
                    it
                }
            }

            if (nLink != null) {
                val existsLink = viewModel.state.linkPreview?.link
                // A new load starts only when the normalised link differs from the one already in
                // the preview. The job is kept in pendingJob.
                if (existsLink == null || nLink != existsLink) {
                    viewModel.pendingJob = viewModel.scope.launch { viewModel.loadLinkPreview(nLink) }
                }
            } else {
                viewModel.setState(viewModel.state.copy(linkPreview = null))
            }
        }

        // The text is stored last, after the mention and link updates, and this happens even when
        // the input is null.
        viewModel.setState(viewModel.state.copy(message = text))
    }
}
