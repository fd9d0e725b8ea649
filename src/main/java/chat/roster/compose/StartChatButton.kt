/*
 * Shows the start-chat action button only when the roster state enables it, and nothing otherwise;
 * tapping it starts a new chat through the callbacks.
 */
package chat.roster.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import login.ui.ActionButton
import chat.roster.support.ChatRosterPlaceholder
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterCallbacks

@Composable
fun StartChatButton(rosterState: ChatRosterPlaceholder, callbacks: ChatRosterCallbacks) {
    if (!rosterState.showStartNewChatButton) return
    // The click handler is remembered with callbacks as its key, so a new OpenRosterAction is
    // built only when the callbacks object changes.
    ActionButton(
        text = stringResource(R.string.start_chat),
        onClick = callbacks.let { remember(it) { OpenRosterAction(it) } },
        icon = painterResource(R.drawable.vector_edit),
    )
}
