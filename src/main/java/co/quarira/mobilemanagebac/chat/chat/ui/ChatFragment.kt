/*
 * Runs a single chat room screen: a Compose view built from view-model state and a fixed set of
 * handlers, plus the dialogs and navigation that the view model requests through events. Results
 * from the emoji, report and file/photo picker screens come back through fragment result listeners
 * and are turned into view-model calls or state copies. The view model is the shared hub:
 * listeners read and replace its state, handleEvent reacts to the events it sends, and the
 * lifecycle methods point the websocket manager's current chat id at this room while the screen is
 * resumed. onResume loads the room only when no room state exists yet, and on every resume fetches
 * new messages and clears push notifications.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.chatactions.ChatDialogActionsManager.ChatRoomTarget
import app.chatactions.ChatDialogActionsManager.TrackingAction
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import dialog.bottom.BottomListDialog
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
import app.chat.ui.BaseChatFragment
import app.chat.ui.AttachmentItem
import app.chat.viewmodel.ClearPushNotificationsCoroutine
import app.chat.viewmodel.FetchNewMessagesContinuation
import app.chat.viewmodel.InitialLoadContinuation
import app.chat.viewmodel.OnReportSuccessCoroutine
import app.chat.viewmodel.deleteMessageConfirm
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHoldCallbacks
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentsPreviewFragment
import co.quarira.mobilemanagebac.chat.chat.events.ShowMentionDialog
import co.quarira.mobilemanagebac.chat.chat.uiState.AddLinkToMessageInEditText
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import co.quarira.mobilemanagebac.chat.data.entity.ChatActionConfirmationDialogState
import co.quarira.mobilemanagebac.chat.emoji.EmojisItem
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.quickadd.StringUiData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui2.ArgumentsParcelable
import app.ui2.createComposeView
import app.util.extension.hideKeyboard
import app.fragment.inject.ComposeDialogFragment
import app.util.extension.openUrl
import kotlinx.coroutines.launch
import co.quarira.mobilemanagebac.util.permission.launchWithPermission

/**
 * Extends the base chat fragment, which supplies the event dispatch that handleEvent overrides and
 * calls registerResultListeners.
 */
class ChatFragment : BaseChatFragment<ChatViewModel, ChatUiState>() {

    /**
     * The view model is scoped to this fragment, so its state outlives view recreation but not the
     * fragment.
     */
    override val viewModel: ChatViewModel by viewModels()

    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment reaches the started state; the grant result is ignored, and recording starts only
     * through launchWithPermission.
     */
    private val activityResultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // do nothing
        }

    /**
     * Listener keys must match the request keys used by the emoji dialog, report screen and
     * file/photo picker.
     */
    override fun registerResultListeners() {
        setFragmentResultListener("EmojisBottomSheetDialog") { _, bundle ->
            val messageId = bundle.getLong("RESULT_MESSAGE_ID", -1L)
            val emoji = bundle.getParcelable<EmojisItem.Emoji>("RESULT_EMOJI_KEY")

            val emojiId = emoji?.id
            // A result without an emoji, or an emoji with no id, toggles nothing.
            if (emojiId != null) {
                viewModel.toggleReaction(messageId, emojiId)
            }
        }

        setFragmentResultListener("ReportFragment") { _, bundle ->
            val messageId = bundle.getLong("RESULT_REPORTED_MESSAGE_ID", -1L)
            // Only a real reported message id triggers the post-report coroutine; the -1 default
            // means nothing was reported.
            if (messageId != -1L) {
                viewModel.scope.launch { OnReportSuccessCoroutine(viewModel, messageId)() }
            }
        }

        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            val link = bundle.getString("RESULT_LINK_URL")
            // A non-empty link means the picker returned a link; otherwise it may have returned
            // files.
            if (link.isNullOrEmpty()) {
                val files = bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
                if (!files.isNullOrEmpty()) {
                    val currentAttachments = viewModel.getState().attachmentItems
                    // Each URI's extension comes from its MIME type; an unknown type gives an
                    // empty extension, which is not an image and gets whatever icon the file
                    // uploader returns for it.
                    val newAttachments = files.map { uri ->
                        val extension = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(viewModel.contentHelper.getMimeType(uri)) ?: ""
                        val fileType = viewModel.fileUploader.getFileType(extension)
                        val isImage = ChatViewModel.IMAGE_EXTENSIONS.contains(extension)
                        AttachmentItem(fileType.icon, isImage, uri)
                    }
                    // New files go in front of existing ones. For example, 3 existing plus 9 new
                    // gives 12: the warning is shown and take(10) keeps all 9 new and the first
                    // existing one.
                    val allAttachments = newAttachments + currentAttachments
                    if (allAttachments.size > 10) {
                        viewModel.showTooManyFiles()
                    }
                    // At most 10 attachments are kept
                    val limitedAttachments = allAttachments.take(10)
                    // Scroll index 0 points at the newest attachments, since they were placed
                    // first.
                    viewModel.setState(
                        viewModel.getState().copy(
                            attachmentItems = limitedAttachments,
                            scrollToAttachmentItem = 0
                        )
                    )
                }
            } else {
                val text = bundle.getString("RESULT_LINK_TEXT") ?: ""
                // Without link text the bare URL is inserted with a trailing space; with text it
                // becomes Markdown-style [text](url).
                val formattedLink = if (text.isEmpty()) "$link " else "[$text]($link)"
                val messageText = viewModel.getState().message
                // A leading space separates the link from existing text. For example, message "hi"
                // and link "u" with no text gives " u ", so the field reads "hi u ".
                val linkToInsert =
                    if (messageText.isNotEmpty() && !messageText.endsWith(' ')) " $formattedLink" else formattedLink
                viewModel.setState(
                    viewModel.getState().copy(
                        addLinkToMessageInEditText = AddLinkToMessageInEditText(linkToInsert)
                    )
                )
                // handleEvent answers EmptyAction by hiding the keyboard.
                viewModel.sendEvent(EmptyAction())
            }
        }
    }

    override fun handleEvent(event: UiEvent) {
        // The base class handles its own events first; events it does not recognise fall through
        // to the empty else branch.
        super.handleEvent(event)
        when (event) {
            is ActionItemsLoaded -> {
                getString(R.string.actions).showBottomListDialog(event.actions, childFragmentManager) { response ->
                    val title = viewModel.uiState.title
                    // The chat name is used only when the title holds a plain string value; any
                    // other title gives an empty name.
                    val chatName = (title as? StringUiData.Value)?.value ?: ""
                    val recipientId = viewModel.chatRoomState?.dmPartnerMember?.id
                    val chatRoomId = viewModel.roomId
                    val params = ChatRoomTarget(chatRoomId, recipientId, chatName)
                    // Push preferences are not passed to the actions manager. The event sent here
                    // carries the room id, and handleEvent turns it into navigation to
                    // notification preferences.
                    if (response.id == "push_preferences") {
                        viewModel.logScreenEvent(TrackingAction.PREFERENCES_PUSH)
                        viewModel.sendEvent(UnreadCountChanged(chatRoomId))
                    } else {
                        viewModel.actionsManager.handleActionItem(response, params, viewModel)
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
                // The dialog content is set before show, so it exists when the dialog composes.
                ComposeDialogFragment().also { dialog ->
                    dialog.content = { MentionDialogContent(event, this)(dialog) }
                }.show(childFragmentManager, "MentionDialog")
            }

            is MessageItemAction -> {
                val deleteText = getString(R.string.delete)
                val spannableString = SpannableString(deleteText)
                val color = requireContext().getColor(R.color.red_600)
                // Colours the whole Delete label red so the destructive button stands out.
                spannableString.setSpan(ForegroundColorSpan(color), 0, deleteText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                MaterialAlertDialogBuilder(requireContext())
                    .setBackground(
                        ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                    )
                    .setMessage(R.string.are_you_sure)
                    .setPositiveButton(spannableString) { _, _ ->
                        viewModel.scope.launch { viewModel.deleteMessageConfirm(event.message) }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }

            is OpenUrlAction -> {
                openUrl(event.url)
            }

            is ListAction -> {
                hideKeyboard()
                findNavController().navigate(FilePhotoPickerDialog.newInstance(event.items))
            }

            is MessageCursor -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.ReportFragment,
                    bundleOf("ARG_CHAT_ROOM_ID" to event.index, "ARG_MESSAGE_ID" to event.id)
                )
            )

            is MembersUpdate -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.ChatMembersFragment,
                    bundleOf(
                        "KEY_CHAT_MEMBER_LIST_ARGUMENT" to event.members,
                        "ARG_TITLE_RES" to R.plurals.plurals_member_s
                    )
                )
            )

            is ConfirmationDialogAction -> {
                val state = event.dialogState
                // The message resource is formatted with the dialog state's title as its argument,
                // then parsed as HTML so markup in the string resource is rendered.
                val descriptionText = getString(state.messageResId, state.title)
                val positiveActionText = getString(state.positiveActionTextResId)
                // A title resource, when present, takes priority over the plain title.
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
                // Opens the attachments preview with the event's count and items.
                findNavController().navigate(
                    AttachmentsPreviewFragment.newInstance(event.count, event.items)
                )
            }

            is UnreadCountChanged -> {
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.ChatNotificationPreferencesFragment,
                        bundleOf("CHAT_ROOM_ID" to event.unreadCount)
                    )
                )
            }

            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Handlers are created once per view creation and captured by the composable, so they are
        // not rebuilt on recomposition.
        val onBackClick = PopBackStack(findNavController())
        val onMessageTextChange = MessageAfterTextChange(viewModel)
        val onSendClick = TextSendHandler(viewModel)
        val onAttachClick = AddAttachmentClick(viewModel)
        val onRemoveAttachment = DeleteAttachmentHandler(viewModel)

        val audioRecordingCallbacks = AudioRecordingHoldCallbacks(
            { launchWithPermission(this, activityResultLauncher) {} },
            { launchWithPermission(this, activityResultLauncher, viewModel.audioRecordingHelper::startRecording) },
            AudioRecordingDeleteHandler(viewModel),
            RecordingPlayTouchHandler(viewModel),
            AudioRecordingPauseHandler(viewModel),
            AudioRecordingFinishHandler(viewModel),
            AudioRecordingFinishAndSendHandler(viewModel),
            AudioRecordingCancelHandler(viewModel),
            RecordingPlayProgressChanged(viewModel)
        )

        val onMembersClick = ChatMembersClickHandler(viewModel)
        val onActionsClick = MoreClick(viewModel)
        val onCancelEdit = CancelEditClick(viewModel)

        val callbacks = ChatCallbacks(
            onMessageTextChange,
            onRemoveAttachment,
            MentionHintClick(viewModel),
            AudioMessageActionClick(viewModel).onMessage(),
            { item, fraction -> AudioMessagePlayProgressChange(viewModel)(item as ChatItem.Message, fraction) },
            AudioMessagePlayProgressChangeFinish(viewModel).onMessage(),
            LinkPreviewInMessageClick(viewModel).onMessage(),
            { item, file -> FileClickHandler(viewModel)(item as ChatItem.Message, file) },
            { item, image -> ImageClickHandler(viewModel)(item as ChatItem.Message, image) },
            { item, reaction -> ReactionClickHandler(viewModel)(item as ChatItem.Message, reaction) },
            { item, action -> MessagePopupActionHandler(viewModel)(item as ChatItem.Message, action) },
            ThumbEmojiClickHandler(viewModel).onMessage(),
            HeartEmojiClickHandler(viewModel).onMessage(),
            FunnyEmojiClickHandler(viewModel).onMessage(),
            AstonishedEmojiClickHandler(viewModel).onMessage(),
            SadEmojiClickHandler(viewModel).onMessage(),
            PrayEmojiClickHandler(viewModel).onMessage(),
            { item ->
                findNavController().navigate(
                    ArgumentsParcelable(R.id.EmojisDialog, bundleOf("ARG_MESSAGE_ID" to (item as ChatItem.Message).id))
                )
            },
            BorderVisibleItemsChange(viewModel),
            ScrolledToChatItem(viewModel),
            ScrolledToAttachmentItem(viewModel),
            SnackbarShowHandler(viewModel)
        )

        // The composable reads viewModel.getState() each time it composes, so state copies made by
        // the listeners above show up here.
        return createComposeView(requireContext()) {
            ChatScreen(
                state = viewModel.getState(),
                callbacks = callbacks,
                onBackClick = onBackClick,
                onMembersClick = onMembersClick,
                onMoreClick = onActionsClick,
                onAddAttachmentClick = onAttachClick,
                onSendClick = onSendClick,
                onCancelEditClick = onCancelEdit,
                audioRecordingCallbacks = audioRecordingCallbacks
            )
        }
    }

    /** The list hands items over as [ChatItem]; these handlers take the message they were shown for. */
    private fun ((ChatItem.Message) -> Unit).onMessage(): (ChatItem) -> Unit = { this(it as ChatItem.Message) }

    /**
     * The chat id is cleared only if it still points to this room, so an id set by another chat
     * screen is not overwritten.
     */
    override fun onPause() {
        super.onPause()
        val socketConnection = viewModel.chatManager.websocketManager
        if (socketConnection.currentChatId == viewModel.roomId) {
            socketConnection.currentChatId = -1
        }
    }

    override fun onResume() {
        super.onResume()
        // The initial load runs only when no room state exists yet, so returning to a loaded
        // screen does not reload the room.
        if (viewModel.chatRoomState == null) {
            viewModel.scope.launch { InitialLoadContinuation(viewModel).run() }
        }
        // The current chat id is set on every resume, pairing with the clear in onPause.
        viewModel.chatManager.websocketManager.currentChatId = viewModel.roomId
        // Launched in viewModelScope, unlike the other two coroutines, which use the view model's
        // scope property.
        viewModel.viewModelScope.launch { FetchNewMessagesContinuation(viewModel).run() }
        viewModel.scope.launch { ClearPushNotificationsCoroutine(viewModel)() }
    }

    /**
     * An inner class so the listener can reach the fragment's view model; it holds the dialog
     * state so the confirmed action is the one shown.
     */
    private inner class ConfirmActionClickListener(
        private val dialogState: ChatActionConfirmationDialogState
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            viewModel.actionsManager.performChatAction(dialogState.chatAction)
        }
    }

    /**
     * The receiver string becomes the dialog title; noCancel defaults to true, which hides the
     * cancel option.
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
            // Clears the loading flag so the items show straight away.
            isLoading.value = false
            items = list
            defaultIcon = null
            onItemSelected = { option ->
                after(option)
            }
        }.show(manager, "actions_dialog")
    }
}
