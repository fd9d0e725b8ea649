/*
 * Shows the chat roster as a Compose screen and turns the view model's one-off events into
 * navigation or an actions bottom sheet. The view model comes from the activity scope, so its
 * state outlives this fragment's view. Chats load on every start, and again whenever another
 * screen reports a newly created chat through a fragment result. Those result handlers send an
 * event back through the view model, and handleEvent turns that event into navigation to the
 * direct chat screen. A notification-preference result is applied to the room held in the view
 * model's lastRoom.
 */
package co.quarira.mobilemanagebac.chat.chatRoster.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import inbox.compose.BaseStateScreen
import chat2.PushPreference
import chat.roster.support.ActionItemsLoaded
import chat.roster.compose.ChatClickFunction
import chat.roster.compose.ChatRosterActionHandler
import chat.roster.compose.ChatRosterRefreshAction
import chat.roster.compose.ChatRosterScreenContent
import chat.roster.support.ChatRoomMuteUpdater
import chat.roster.support.DismissPlaceholderEvent
import chat.roster.support.EmptyRosterEvent
import chat.roster.support.TotalCountChanged
import chat.roster.support.UnreadCountChanged
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterUiState
import co.quarira.mobilemanagebac.chat.chatRoster.viewModel.ChatRosterViewModel
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.inbox.viewModel.InboxViewModel
import app.base.UiEvent
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback
import app.ui2.ArgumentsParcelable

class ChatRosterFragment : BaseStateScreen<ChatRosterViewModel, ChatRosterUiState>() {

    /**
     * Activity scoped, so other fragments of the same activity share this instance; the base class
     * reaches it through the viewModel override at the end.
     */
    private val rosterViewModel by activityViewModels<ChatRosterViewModel>()
    internal val inboxViewModel by activityViewModels<InboxViewModel>()

    override fun registerResultListeners() {
        // Applies a push preference chosen on another screen to the stored room without moving it
        // in the list; a bundle without an option, or no stored room, changes nothing.
        setFragmentResultListener("KEY_CHAT_NOTIFICATION_PREFERENCES_RESULT") { _, bundle ->
            val optionValue = bundle.getString("KEY_CHAT_NOTIFICATION_OPTION")
            if (optionValue != null) {
                val item = viewModel.lastRoom ?: return@setFragmentResultListener
                // An option string that matches no PushPreference value falls back to ALL.
                val preference = PushPreference.values().firstOrNull {
                    it.value == optionValue
                } ?: PushPreference.ALL
                viewModel.updateChatItem(
                    roomId = item.roomId,
                    itemTransform = ChatRoomMuteUpdater(preference),
                    changeRosterPosition = false,
                )
                // Cleared so that a later result needs a newly stored room before it is applied.
                viewModel.lastRoom = null
            }
        }
    }

    override fun handleEvent(event: UiEvent) {
        // Base handling runs first; events not matched below get only that handling, since the
        // when has no else branch.
        super.handleEvent(event)
        when (event) {
            is TotalCountChanged -> {
                // The event's totalCount is converted to a string and passed as the room id of the
                // direct chat screen.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.action_global_DirectChatFragment,
                        bundleOf("KEY_CHAT_ROOM_ID" to event.totalCount.toString())
                    )
                )
            }
            is ActionItemsLoaded -> {
                val title = getString(R.string.actions)
                BottomListDialog<ActionItemResponse>().apply {
                    this.title = title
                    this.hideCancel = true
                    this.isLoading.value = false
                    this.onEmojiSelected = NoopStringCallback
                    this.items = event.actions
                    this.selectedItem = null
                    // Each selected action is passed to a new handler bound to this fragment.
                    this.onItemSelected = { item -> ChatRosterActionHandler(this@ChatRosterFragment)(item) }
                }.show(childFragmentManager, "actions")
            }
            is EmptyRosterEvent -> {
                findNavController().navigate(R.id.StartMultiChatFragment, null, null)
            }
            is DismissPlaceholderEvent -> {
                findNavController().navigate(R.id.StartPersonalChatFragment, null, null)
            }
            is UnreadCountChanged -> {
                // unreadCount is passed without conversion under the CHAT_ROOM_ID key.
                findNavController().navigate(
                    ArgumentsParcelable(
                        R.id.ChatNotificationPreferencesFragment,
                        bundleOf("CHAT_ROOM_ID" to event.unreadCount)
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Most callbacks forward straight to the view model; chat clicks and refresh go
            // through helpers that receive this fragment.
            val callbacks = ChatRosterCallbacks(
                onChatClick = { chatRoom -> ChatClickFunction(this@ChatRosterFragment)(chatRoom) },
                onChatActionDialogConfirm = viewModel::onActionConfirmed,
                onChatMoreButtonClick = { chatRoom -> viewModel.onChatMoreClick(chatRoom) },
                onChatActionDialogDismiss = viewModel::onActionDismissed,
                onStartNewChatClick = viewModel::onPlaceholderClick,
                onRefresh = ChatRosterRefreshAction(this@ChatRosterFragment),
                onCollapseChatRoomBlock = viewModel::collapseChatRoomListBlock,
            )
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // detachment, so the composition is kept while the view is only detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ChatRosterScreenContent(this@ChatRosterFragment, callbacks)() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and keeps cached chats, because clearCache is false.
        viewModel.loadChats(clearCache = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered each time the view is created; it reloads chats, then emits an event that
        // opens the new chat, and a missing id reads as 0.
        setFragmentResultListener("RESULT_NEW_MULTIPLE_CHAT") { _, bundle ->
            val newChatId = bundle.getInt("KEY_NEW_CHAT_ID", 0)
            viewModel.loadChats()
            viewModel.sendEvent(TotalCountChanged(newChatId))
            // Removes the stored result for this key from the same parent manager the listener
            // reads, so it is not delivered again.
            parentFragmentManager.clearFragmentResult("RESULT_NEW_MULTIPLE_CHAT")
        }

        setFragmentResultListener("RESULT_NEW_PERSONAL_CHAT") { _, bundle ->
            val newChatId = bundle.getInt("KEY_NEW_CHAT_ID", 0)
            viewModel.loadChats()
            viewModel.sendEvent(TotalCountChanged(newChatId))
            parentFragmentManager.clearFragmentResult("RESULT_NEW_PERSONAL_CHAT")
        }
    }

    /**
     * Returns the activity-scoped instance, so base-class code and this fragment use the same view
     * model.
     */
    override val viewModel: ChatRosterViewModel
        get() = rosterViewModel
}
