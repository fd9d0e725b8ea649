/*
 * Applies a notification-preference result to the account screen. On success it shows the
 * description text and its divider only when mobile pushes are not enabled; on error it shows the
 * message.
 */
package account

import app.util.extension.MessageUtils
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.account.data.MobileNotificationEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.domain.common.GeneralResultStatus

class NotificationPreferenceCollector(private val fragment: AccountFragment) {

    suspend fun emit(value: GeneralResult<MobileNotificationEntity>) {
        with(fragment) {
            // Refreshing stops for every status, including those the when ignores.
            stopRefreshing()
            when (value.status) {
                GeneralResultStatus.Success -> {
                    val data = value.data
                    if (data != null) {
                        // Comparing with true makes null count as disabled: null or false shows
                        // the description and divider, while true hides both.
                        val isEnabled = data.mobilePushes == true
                        binding.tvNotificationDescription.setVisible(!isEnabled)
                        binding.divNotification.setVisible(!isEnabled) // Show separator line if notifications are disabled
                    }
                }

                GeneralResultStatus.Error -> {
                    MessageUtils.e(this, value.message)
                }

                else -> {}
            }
        }
    }
}
