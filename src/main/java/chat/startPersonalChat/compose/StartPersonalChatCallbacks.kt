/*
 * Groups the handlers the start-personal-chat screen calls for navigation, starting a chat,
 * closing search, selection, scrolling and search input.
 */
package chat.startPersonalChat.compose

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class StartPersonalChatCallbacks(
    val onNavigationButtonClick: () -> Unit,
    val onStartChatClick: () -> Unit,
    val onSearchCloseClick: () -> Unit,
    val onUserSelectionChange: (ChatMember) -> Unit,
    val onScroll: (Int) -> Unit,
    val onSearchValueChange: (String) -> Unit
)
