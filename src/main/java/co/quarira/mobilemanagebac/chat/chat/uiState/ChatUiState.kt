/*
 * Holds the whole display state as one immutable value: header text, toolbar button visibility,
 * the message draft and one-off edits to it, recording and pagination status, list items with
 * scroll targets, attachments, link preview, mention hints and a snackbar message.
 */
package co.quarira.mobilemanagebac.chat.chat.uiState

import app.base.UiState
import app.chat.ui.AttachmentItem
import app.chat.ui.EmptyBlockData
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.ui.MentionHintItem
import co.quarira.mobilemanagebac.quickadd.StringUiData
import popup.PaginationState

/**
 * Every property has a default, so ChatUiState() is a valid start: empty message, no items, Idle
 * recording, PaginationState.NONE and only the add-attachment button shown. copy changes chosen
 * fields, and the generated equals compares all of them, lists included.
 */
data class ChatUiState(
    val title: StringUiData? = null,
    val subtitle: StringUiData? = null,
    val membersButtonVisible: Boolean = false,
    val moreMenuButtonVisible: Boolean = false,
    val addAttachmentButtonVisible: Boolean = true,
    val message: String = "",
    val changeMessageInEditText: Boolean = false,
    val addMentionToMessageInEditText: AddMentionToMessageInEditText? = null,
    val addLinkToMessageInEditText: AddLinkToMessageInEditText? = null,
    val audioRecordingState: AudioRecordingState = AudioRecordingState.Idle,
    val loadingType: PaginationState = PaginationState.NONE,
    val emptyBlockData: EmptyBlockData? = null,
    val editingMessage: ChatItem.Message? = null,
    val items: List<ChatItem> = emptyList(),
    // -1 means no scroll is requested
    val scrollToIndex: Int = -1,
    val attachmentItems: List<AttachmentItem> = emptyList(),
    // -1 means no scroll is requested
    val scrollToAttachmentItem: Int = -1,
    val linkPreview: LinkPreview? = null,
    val mentionHints: List<MentionHintItem> = emptyList(),
    val openableMemberIds: List<Int> = emptyList(),
    val nonAccessibleState: NonAccessibleState? = null,
    val showSnackbarMessageUiData: StringUiData? = null,
) : UiState
