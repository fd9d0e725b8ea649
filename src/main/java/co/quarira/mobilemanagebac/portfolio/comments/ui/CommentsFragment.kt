package co.quarira.mobilemanagebac.portfolio.comments.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseComposeFragment
import app.ui2.createComposeView
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingHoldCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import co.quarira.mobilemanagebac.chat.chat.ui.ChatScreen
import co.quarira.mobilemanagebac.chat.chat.ui.PopBackStack
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import co.quarira.mobilemanagebac.util.permission.launchWithPermission
import comments.CommentsFragmentInjector

/**
 * Comments thread of one portfolio resource, opened with its gid under "ARG_RESOURCE_GID". The app
 * component injects it through [CommentsFragmentInjector]; [CommentsViewModel] loads and sends the
 * comments and its events are handled by the compose base fragment.
 */
class CommentsFragment : BaseComposeFragment<CommentsViewModel, ChatUiState>() {

    /**
     * The view model is scoped to this fragment and is recreated with it.
     */
    override val viewModel: CommentsViewModel by viewModels()

    /**
     * The result callback does nothing. The launcher is registered when the fragment is
     * constructed, because AndroidX allows registration only before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Injects once, on the first attach, through the component's comments injector.
     */
    override fun inject() {
        // The flag keeps a later attach of the same instance from injecting a second time.
        if (!injected) {
            injected = true
            (generatedComponent() as CommentsFragmentInjector).injectCommentsFragment(this)
        }
    }

    /**
     * The comments show on the chat screen: the typed text, send, back and the hold-to-record
     * button; comment items have no actions here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // One shared no-op for the item handlers that comments don't support.
        val none: (ChatItem) -> Unit = {}
        // Typed text is stored on the model and mirrored into the state, with null becoming an
        // empty string. After a scroll, the target is cleared to -1 and shouldScroll is turned
        // off. The snackbar data is set to null once it has been shown.
        val callbacks = ChatCallbacks(
            onMessageAfterTextChange = { text ->
                viewModel.commentText = text?.toString().orEmpty()
                viewModel.updateState { copy(message = viewModel.commentText) }
            },
            onAttachmentDeleteClick = {}, onMentionHintClick = {}, onAudioMessageActionClick = none,
            onAudioMessagePlayProgressChange = { _, _ -> }, onAudioMessagePlayProgressChangeFinish = none,
            onMessageLinkPreviewClick = none, onMessageFileClick = { _, _ -> }, onMessageImageClick = { _, _ -> },
            onMessageReactionClick = { _, _ -> }, onMessagePopupActionClick = { _, _ -> },
            onMessagePopupThumbEmojiClick = none, onMessagePopupHeartEmojiClick = none,
            onMessagePopupFunnyEmojiClick = none, onMessagePopupAstonishedEmojiClick = none,
            onMessagePopupSadEmojiClick = none, onMessagePopupPrayEmojiClick = none,
            onMessagePopupMoreEmojisClick = none, onBorderVisibleItemsChange = { _, _ -> },
            onScrolledToChatItem = {
                viewModel.shouldScroll = false
                viewModel.updateState { copy(scrollToIndex = -1) }
            },
            onScrolledToAttachmentItem = {},
            onSnackbarShown = { viewModel.updateState { copy(showSnackbarMessageUiData = null) } },
        )
        // The chat screen uses only the record button's tap and hold.
        val audioRecordingCallbacks = AudioRecordingHoldCallbacks(
            AudioRecordingClickHandler(viewModel),
            { launchWithPermission(this, permissionLauncher, AudioRecordingLongClickHandler(viewModel)) },
            {}, {}, {}, {}, {}, {}, {}
        )
        // The state is read inside the composable, so each state change recomposes the screen.
        return createComposeView(requireContext()) {
            // Send goes to sendComment. Members, more, attachment and cancel edit do nothing here.
            ChatScreen(
                state = viewModel.getState(),
                callbacks = callbacks,
                onBackClick = PopBackStack(findNavController()),
                onMembersClick = {},
                onMoreClick = {},
                onAddAttachmentClick = {},
                onSendClick = viewModel::sendComment,
                onCancelEditClick = {},
                audioRecordingCallbacks = audioRecordingCallbacks
            )
        }
    }
}
