package app.inbox.state

import androidx.compose.ui.text.input.TextFieldValue
import app.base.UiState
import app.tabs3.Tab
import co.quarira.mobilemanagebac.R

/**
 * State of the inbox screen: the chosen tab (chat or notifications), the toolbar of each tab and
 * the chat search field.
 */
data class InboxUiState(
    val titleResId: Int = R.string.title_inbox,
    val chosenTab: Tab = Tab.CHAT,
    val chatIsAvailable: Boolean = true,
    val searchOpened: Boolean = false,
    val searchText: TextFieldValue = TextFieldValue(""),
    val toolbarChatState: ToolbarChatState = ToolbarChatState(),
    val toolbarNotificationsState: ToolbarNotificationsState = ToolbarNotificationsState(),
) : UiState {

    /** Toolbar of the chat tab: unread badge, archive filter, search and the new-chat button. */
    data class ToolbarChatState(
        val unreadCount: Int = 0,
        val showArchived: Boolean = false,
        val filterSelected: Boolean = false,
        val searchEnabled: Boolean = true,
        val ableToStartNewChat: Boolean = false,
    )

    /** Toolbar of the notifications tab: unread badge and the filter button. */
    data class ToolbarNotificationsState(
        val unreadCount: Int = 0,
        val showFilterItem: Boolean = true,
        val filterSelected: Boolean = false,
        val searchEnabled: Boolean = false,
    )
}
