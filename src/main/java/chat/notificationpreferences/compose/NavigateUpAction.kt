/*
 * A no-argument callback that moves the fragment's navigation back one level by asking its
 * NavController to navigate up.
 */
package chat.notificationpreferences.compose

import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui.ChatNotificationPreferencesFragment

internal class NavigateUpAction(
    private val fragment: ChatNotificationPreferencesFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
