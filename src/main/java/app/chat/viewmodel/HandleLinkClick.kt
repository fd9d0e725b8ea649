/*
 * Routes a clicked link: ones starting with "mention:" go to the chat callbacks, every other link
 * is sent as an open-URL event.
 */
package app.chat.viewmodel

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

suspend fun ChatViewModel.handleLinkClick(link: String) {
    if (link.startsWith("mention:")) {
        chatCallbacks.onMentionLinkClick(link)
    } else {
        sendEvent(OpenUrlAction(url = link))
    }
}
