/*
 * Gives the preferences fragment a composable body that draws the preferences screen from the view
 * model's current state with the given callbacks.
 */
package chat.notificationpreferences.compose

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui.ChatNotificationPreferencesComposeCallbacks
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui.ChatNotificationPreferencesFragment

@Composable
fun ChatNotificationPreferencesFragment.BodyContent(
    callbacks: ChatNotificationPreferencesComposeCallbacks
) {
    ChatNotificationPreferencesScreen(
        uiState = viewModel.state,
        callbacks = callbacks
    )
}
