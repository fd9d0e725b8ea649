/*
 * Callback that turns row selection events into view model state updates, storing the chosen
 * option as the selected preference.
 */
package chat.notificationpreferences.compose

import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.data.ChatNotificationOptionUi
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel

internal class OptionChangedFunction(
    private val model: ChatNotificationPreferencesViewModel,
) : Function2<ChatNotificationOptionUi, Boolean, Unit> {
    override fun invoke(
        ui: ChatNotificationOptionUi,
        flag: Boolean,
    ) {
        // Deselect events (false) are ignored, so the current choice can't be cleared and tapping
        // a selected row leaves it selected.
        if (flag) {
            model.setState(
                model.state.copy(
                    selectedNotificationOption = ui.option
                )
            )
        }
    }
}
