/*
 * Turns a picked mention hint into a mention link and stores it in the UI state through the chat
 * callbacks, along with the range of typed text to replace.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.uiState.AddMentionToMessageInEditText
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class MentionHintClick(private val viewModel: ChatViewModel) : Function1<MentionHintItem, Unit> {
    override fun invoke(mentionHintItem: MentionHintItem) {
        val cbs = viewModel.chatCallbacks
        val name = mentionHintItem.fullName

        // For fullName "Sam" and id 7, this gives [@Sam](mention:7).
        val mentionFormat = "[@${name}](mention:${mentionHintItem.id})"
        cbs.updateUiState.invoke(cbs.getUiStateValue.invoke().copy(addMentionToMessageInEditText = AddMentionToMessageInEditText(
            mentionLink = mentionFormat,
            inputRangeToRemove = mentionHintItem.inputRange
        )))
    }
}
