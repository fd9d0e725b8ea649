/*
 * Holds image, title, optional description and start-chat button flag for the roster placeholder.
 */
package chat.roster.support

data class ChatRosterPlaceholder(val imageRes: Int, val title: String, val description: String?, val showStartNewChatButton: Boolean)
