/*
 * Bundles the six event handlers of the start-multi-chat screen so that composables receive one
 * object instead of six separate lambdas.
 */
package chat.startmultichat.ui

import co.quarira.mobilemanagebac.chat.data.entity.ChatMember

class ChatScreenCallbacks(
    val onSearchValueChange: Function1<String, Unit>,
    val onNavigationButtonClick: Function0<Unit>,
    val onUserSelectionChange: Function1<ChatMember, Unit>,
    val onRemoveUser: Function1<ChatMember, Unit>,
    val onStartChatClick: Function0<Unit>,
    val onScroll: Function1<Int, Unit>
)
