/*
 * Wraps the view model's done handler as a no-argument callback that starts it in a coroutine on
 * the model's scope and returns at once.
 */
package chat.notificationpreferences.compose

import chat.notificationprefs.onDoneClick
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel
import kotlinx.coroutines.launch

internal class DoneClickFunction(
    private val model: ChatNotificationPreferencesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        model.scope.launch { model.onDoneClick() }
    }
}
