package chat.notificationpreferences.compose

import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel

internal class DoneClickFunction(
    private val model: ChatNotificationPreferencesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        // Passes the tap to the view model, which handles what done does.
        model.onDoneClick()
    }
}
