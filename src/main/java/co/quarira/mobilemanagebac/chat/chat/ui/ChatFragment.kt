package co.quarira.mobilemanagebac.chat.chat.ui

import actions.ChatActionHandler
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import attachments.countAttachments
import app.base.UiEvent
import dialog.bottom.BottomListDialog
import bottomlist.BottomListMode
import app.chat.viewmodel.ChatEventEmpty
import app.chat.viewmodel.ConfirmationDialogAction
import app.chat.viewmodel.EmptyAction
import app.chat.viewmodel.ItemsWithCount
import app.chat.viewmodel.ListAction
import app.chat.viewmodel.MessageCursor
import app.chat.viewmodel.MessageItemAction
import app.chat.viewmodel.OpenUrlAction
import chat.roster.support.ActionItemsLoaded
import chat.roster.support.MembersUpdate
import chat.roster.support.UnreadCountChanged
import app.chat.ui.BaseChatFragment as BaseViewModelFragment
import chatui.ChatAttachment
import chatui.ChatLoadType
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHoldCallbacks
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentsPreviewFragment
import co.quarira.mobilemanagebac.chat.chat.events.ShowMentionDialog
import co.quarira.mobilemanagebac.chat.chat.uiState.AddLinkToMessageInEditText
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState
import co.quarira.mobilemanagebac.chat.emoji.EmojisItem
import co.quarira.mobilemanagebac.chat.report.ui.ReportFragment
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.NavDestinationDirections
import common.createComposeView
import composedialog.show
import extensions.closeKeyboard
import app.util.extension.hideKeyboard
import app.util.extension.openUrl
import kotlinx.coroutines.launch
import permission.launchWithPermission

class ChatFragment : BaseViewModelFragment<ChatViewModel, ChatUiState>() {

    override val viewModel: ChatViewModel by viewModels()

    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    private val activityResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(i.n_2()) {
            // do nothing
        }

    override fun registerResultListeners() {
        setFragmentResultListener("EmojisBottomSheetDialog") { _, bundle ->
            val messageId = bundle.getLong("RESULT_MESSAGE_ID", -1L)
            val emoji = bundle.getParcelable<EmojisItem.Emoji>("RESULT_EMOJI_KEY")

            val emojiId = emoji?.id
            if (emojiId != null) {
                viewModel.toggleReaction(messageId, emojiId)
            }
        }

        setFragmentResultListener("ReportFragment") { _, bundle ->
            val messageId = bundle.getLong("RESULT_REPORTED_MESSAGE_ID", -1L)
            // -1 is the sentinel for a missing id, and no report call is made for it.
            if (messageId != -1L) {
                viewModel.ioScope.launch { viewModel.onMessageReported(messageId) }
            }
        }

        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val link = bundle.getString("RESULT_LINK_URL")
            // A non-empty link URL means the picker returned a link rather than files, so the file
            // list in the same bundle is ignored.
            if (link.isNullOrEmpty()) {
                val files = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
                if (!files.isNullOrEmpty()) {
                    val currentAttachments = viewModel.getState().attachments
                    val newAttachments = files.map { uri ->
                        val extension = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(viewModel.fileInfoProvider.getMimeType(uri)) ?: ""
                        val fileType = viewModel.fileTypeMapper.fromExtension(extension)
                        val isImage = ChatViewModel.IMAGE_EXTENSIONS.contains(extension)
                        ChatAttachment(fileType.type, isImage, uri)
                    }
                    val allAttachments = newAttachments + currentAttachments
                    if (allAttachments.size > 10) {
                        viewModel.showAttachmentsLimitMessage()
                    }
                    // At most 10 attachments are kept
                    val limitedAttachments = allAttachments.take(10)
                    val attachmentsCount = countAttachments(limitedAttachments)
                    viewModel.setState(
                        viewModel.getState().copy(
                            attachments = limitedAttachments,
                            attachmentsCount = attachmentsCount
                        )
                    )
                }
            } else {
                val text = bundle.getString("RESULT_LINK_TEXT") ?: ""
                val formattedLink = if (text.isEmpty()) "$link " else "[$text]($link)"
                val messageText = viewModel.getState().messageText
                val linkToInsert =
                    if (messageText.isNotEmpty() && !messageText.endsWith(' ')) " $formattedLink" else formattedLink
                viewModel.setState(
                    viewModel.getState().copy(
                        addLinkToMessageInEditText = AddLinkToMessageInEditText(linkToInsert)
                    )
                )
                // Sent after the state update; the EmptyAction branch of handleEvent hides the
                // keyboard.
                viewModel.sendEvent(EmptyAction())
            }
        }
    }

    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            is ActionItemsLoaded -> {
                getString(R.string.actions).showBottomListDialog(event.actions, childFragmentManager) { response ->
                    val title = viewModel.uiState.value.title
                    // Only a StringUiData.Value title supplies a chat name; any other title form
                    // gives an empty name.
                    val chatName = (title as? StringUiData.Value)?.value ?: ""
                    val recipientId = viewModel.recipientId
                    val chatRoomId = viewModel.chatRoomId
                    val params = ChatActionHandler.Params(chatRoomId, recipientId, chatName)
                    // Push preferences are handled here instead of by the action handler:
                    // UnreadCountChanged is emitted, and its branch below navigates to the
                    // notification preferences screen for this room.
                    if (response.key == "push_preferences") {
                        viewModel.onActionHandled(ChatActionHandler.Action.PREFERENCES_PUSH)
                        viewModel.sendEvent(UnreadCountChanged(chatRoomId))
                    } else {
                        viewModel.actionHandler.handle(response, params, viewModel)
                    }
                }
            }

            is EmptyAction -> requireView().hideKeyboard()

            is ChatEventEmpty -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setBackground(
                        ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                    )
                    .setTitle(R.string.attention)
                    .setMessage(R.string.profanity_message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }

            is ShowMentionDialog -> {
                childFragmentManager.show(tag = "MentionDialog") { controller ->
                    MentionDialogContent(event, controller)
                }
            }

            is MessageItemAction -> {
                val deleteText = getString(R.string.delete)
                val spannableString = SpannableString(deleteText)
                val color = requireContext().getColor(R.color.red_600)
                // The red colour spans the whole label, so only the delete button stands out from
                // the cancel button.
                spannableString.setSpan(ForegroundColorSpan(color), 0, deleteText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                MaterialAlertDialogBuilder(requireContext())
                    .setBackground(
                        ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                    )
                    .setMessage(R.string.are_you_sure)
                    .setPositiveButton(spannableString) { _, _ ->
                        viewModel.deleteMessage(event.message)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }

            is OpenUrlAction -> {
                openUrl(event.url)
            }

            is ListAction -> {
                closeKeyboard()
                findNavController().navigate(FilePhotoPickerDialog.newInstance(event.items))
            }

            is MessageCursor -> findNavController().navigate(
                ReportFragment.newInstance(event.chatRoomId, event.messageId)
            )

            is MembersUpdate -> findNavController().navigate(
                NavDestinationDirections(
                    R.id.ChatMembersFragment,
                    bundleOf(
                        "KEY_CHAT_MEMBER_LIST_ARGUMENT" to event.members,
                        "ARG_TITLE_RES" to R.plurals.plurals_member_s
                    )
                )
            )

            is ConfirmationDialogAction -> {
                val state = event.dialogState
                // The dialog state's title is formatted into the message string, which is then
                // parsed as HTML so markup in the resource is rendered.
                val descriptionText = getString(state.messageResId, state.title)
                val positiveActionText = getString(state.positiveActionTextResId)
                // A title resource takes precedence over the plain title from the dialog state.
                val title = state.titleResId?.let { getString(it) } ?: state.title
                val description = Html.fromHtml(descriptionText, Html.FROM_HTML_MODE_LEGACY)
                MaterialAlertDialogBuilder(requireContext())
                    .setBackground(
                        ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                    )
                    .setTitle(title)
                    .setMessage(description)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(positiveActionText, ConfirmActionClickListener(state))
                    .show()
            }

            is ItemsWithCount -> {
                findNavController().navigate(
                    AttachmentsPreviewFragment.newInstance(event.items, event.count)
                )
            }

            is UnreadCountChanged -> {
                findNavController().navigate(
                    NavDestinationDirections(
                        R.id.ChatNotificationPreferencesFragment,
                        bundleOf("CHAT_ROOM_ID" to event.chatRoomId)
                    )
                )
            }

            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These are bound to the view model and nav controller once per view creation and passed
        // into the compose tree as one ChatCallbacks object.
        val onBackClick = findNavController()::navigateUp
        val onMessageTextChange = viewModel::onMessageTextChange
        val onSendClick = viewModel::onSendClick
        val onAttachClick = viewModel::onAttachClick
        val onRemoveAttachment = viewModel::onRemoveAttachment
        val onAttachmentClick = viewModel::onAttachmentClick

        val audioRecordingCallbacks = AudioRecordingHoldCallbacks(
            { launchWithPermission(this, activityResultLauncher, viewModel::onRecordButtonPressed) },
            { launchWithPermission(this, activityResultLauncher, viewModel::onRecordButtonReleased) },
            viewModel::onRecordingCancelled,
            viewModel::onRecordingStarted,
            viewModel::onRecordingStopped,
            viewModel::onRecordingError,
            viewModel::onRecordingLocked,
            viewModel::onRecordingSent,
            viewModel::onRecordingDeleted
        )

        val onMessageLongClick = viewModel::onMessageLongClick
        val onReplyClick = viewModel::onReplyClick
        val onCancelReply = viewModel::onCancelReply
        val onEditClick = viewModel::onEditClick
        val onDeleteClick = viewModel::onDeleteClick
        val onReportClick = viewModel::onReportClick
        val onCopyClick = viewModel::onCopyClick
        val onRetryClick = viewModel::onRetryClick
        val onScrollToBottomClick = viewModel::onScrollToBottomClick
        val onLoadMore = viewModel::onLoadMore
        val onCancelEdit = viewModel::onCancelEdit
        val onTranslateClick = viewModel::onTranslateClick
        val onReactionClick = viewModel::onReactionClick
        val onMentionClick = viewModel::onMentionClick
        val onLinkClick = viewModel::onLinkClick
        val onFileClick = viewModel::onFileClick
        val onImageClick = viewModel::onImageClick
        val onAudioPlayClick = viewModel::onAudioPlayClick
        val onAudioPauseClick = viewModel::onAudioPauseClick
        val onAudioSeek = viewModel::onAudioSeek
        val onMembersClick = viewModel::onMembersClick
        val onActionsClick = viewModel::onActionsClick
        val onUnreadMessagesVisible = viewModel::onUnreadMessagesVisible
        val onMessageVisible = viewModel::onMessageVisible
        val onDismissError = viewModel::onDismissError
        val onPinClick = viewModel::onPinClick
        val onMentionQueryChange = viewModel::onMentionQueryChange

        val callbacks = ChatCallbacks(
            onBackClick,
            onMessageTextChange,
            onSendClick,
            {},
            onAttachClick,
            onRemoveAttachment,
            onAttachmentClick,
            onLoadMore,
            onMessageLongClick,
            onReplyClick,
            onCancelReply,
            onEditClick,
            onCancelEdit,
            onCopyClick,
            onDeleteClick,
            onReportClick,
            onReactionClick,
            onMentionClick,
            onLinkClick,
            onFileClick,
            onImageClick,
            onAudioPlayClick,
            onAudioPauseClick,
            onAudioSeek,
            onMembersClick,
            { message: ChatItem.Message ->
                findNavController().navigate(
                    NavDestinationDirections(R.id.EmojisDialog, bundleOf("ARG_MESSAGE_ID" to message.id))
                )
            },
            onActionsClick,
            onRetryClick,
            onScrollToBottomClick,
            onUnreadMessagesVisible,
            onMessageVisible,
            onDismissError,
            onTranslateClick,
            onPinClick,
            onMentionQueryChange,
            audioRecordingCallbacks
        )

        return requireContext().createComposeView {
            ChatScreen(
                ChatLoadType.LOAD_MORE,
                state = viewModel.getState(),
                callbacks = callbacks,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        val socketConnection = viewModel.socketManager.connection
        // Reset only if this room is still the active one, so a room set as active elsewhere in
        // the meantime is not cleared.
        if (socketConnection.activeRoomId == viewModel.chatRoomId) {
            socketConnection.activeRoomId = -1
        }
    }

    override fun onResume() {
        super.onResume()
        // The chat room is loaded only when no room state exists yet, while new messages are
        // fetched on every resume.
        if (viewModel.chatRoomState == null) {
            viewModel.ioScope.launch { viewModel.loadChatRoom() }
        }
        // Marks this room as active on the shared socket connection while the screen is resumed;
        // onPause undoes this.
        viewModel.socketManager.connection.activeRoomId = viewModel.chatRoomId
        viewModel.viewModelScope.launch { viewModel.fetchNewMessages() }
        viewModel.notificationScope.launch { viewModel.clearPushNotifications() }
    }

    override fun onStart() {
        super.onStart()
        // The visible flag is tied to start and stop, not resume and pause, so it stays true while
        // the chat is partly covered by a dialog.
        mainActivityViewModel.setChatScreenVisible(true)
    }

    override fun onStop() {
        super.onStop()
        mainActivityViewModel.setChatScreenVisible(false)
        // The notification-clearing and mark-as-read work is cancelled when the screen stops.
        viewModel.clearPushNotificationUseCase.cancel()
        viewModel.markAsReadUseCase.cancel()
    }

    /**
     * Inner class so that a click confirms through this fragment's view model with the captured
     * dialog state.
     */
    private inner class ConfirmActionClickListener(
        private val dialogState: ChatActionConfirmationDialogState
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            viewModel.confirm(dialogState)
        }
    }

    /**
     * The receiver string is used as the dialog title. The cancel button is hidden by default, and
     * search is turned off.
     */
    private fun String.showBottomListDialog(
        list: List<DialogItemEntity<ActionItemResponse>>,
        manager: FragmentManager,
        noCancel: Boolean = true,
        after: (ActionItemResponse) -> Unit
    ) {
        BottomListDialog<ActionItemResponse>().apply {
            title = this@showBottomListDialog
            hideCancel = noCancel
            isSearchVisible.value = false
            mode = BottomListMode.STANDARD
            items = list
            defaultIcon = null
            onItemSelected = { option ->
                after(option)
            }
        }.show(manager, "actions_dialog")
    }
}
