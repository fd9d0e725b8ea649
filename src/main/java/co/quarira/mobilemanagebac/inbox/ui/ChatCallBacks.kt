/*
 * Bundles two no-argument click handlers, for filtering and for starting a chat.
 */
package co.quarira.mobilemanagebac.inbox.ui

data class ChatCallBacks(
    val onFilterClick: () -> Unit,
    val onStartNewChatClick: () -> Unit
)
