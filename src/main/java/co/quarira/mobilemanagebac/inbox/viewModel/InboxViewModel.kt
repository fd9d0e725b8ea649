/*
 * Holds inbox screen state: title, selected tab, chat availability and whether a new chat can be
 * started. Construction starts two count listeners and loads chat settings, and initialize loads
 * them again. Loading has two phases. A cached preference sets the title and availability at once.
 * The settings manager's answer then overwrites them and may force the notifications tab.
 */
package co.quarira.mobilemanagebac.inbox.viewModel

import app.base.BaseViewModelCompose
import app.chatactions.ChatManager
import app.chatactions.SettingsManager
import app.inbox.state.ChatUnreadCountListener
import app.inbox.state.InboxUiState
import app.inbox.state.NotificationCountListener
import app.tabs3.SelectTabAction
import app.tabs3.Tab
import app.ui2.UnreadNotificationsManager
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.R
import kotlinx.coroutines.launch
import secure.prefs.SecurePrefs

class InboxViewModel(
    val chatManager: ChatManager,
    val mbSharedPreferences: SecurePrefs,
    val unreadNotificationsManager: UnreadNotificationsManager,
    val rolesManager: UserRoleResolver,
    private val settingsManager: SettingsManager
) : BaseViewModelCompose<InboxUiState>(InboxUiState()) {

    var chatAvailable = false

    init {
        scope.launch(block = ChatUnreadCountListener(this))
        scope.launch(block = NotificationCountListener(this))
        loadChatSettings()
    }

    override fun initialize() {
        loadChatSettings()
    }

    fun loadChatSettings() {
        // A missing key counts as available, so the inbox title shows until the settings load says
        // otherwise.
        val isChatAvailable = mbSharedPreferences.getBoolean("CHAT_IS_AVAILABLE", true)
        updateTitle(isChatAvailable)

        setState(state.copy(chatIsAvailable = isChatAvailable))

        scope.launch {
            settingsManager.load()

            val ableToStartNewChat = settingsManager.canStartChat()
            // State is read again after the suspension, so changes made in the meantime are kept
            // rather than overwritten.
            val toolbarChatState = state.toolbarChatState.copy(
                ableToStartNewChat = ableToStartNewChat
            )

            setState(state.copy(toolbarChatState = toolbarChatState))
            val chatEnabled = settingsManager.isChatEnabled()

            // Without chat, only the notifications tab can be shown
            val selectedTab = if (chatEnabled) {
                state.chosenTab
            } else {
                // The event moves the UI to that tab, and the state update below records the same
                // choice.
                sendEvent(SelectTabAction(Tab.NOTIFICATIONS))
                Tab.NOTIFICATIONS
            }

            // For example, if the preference is true but chat is disabled, the title changes from
            // title_inbox to title_notifications.
            updateTitle(chatEnabled)

            setState(
                state.copy(
                    chosenTab = selectedTab,
                    chatIsAvailable = chatEnabled
                )
            )
        }
    }

    fun updateTitle(isChatAvailable: Boolean) {
        val titleResId = if (isChatAvailable) {
            R.string.title_inbox
        } else {
            R.string.title_notifications
        }

        setState(state.copy(titleResId = titleResId))
    }
}
