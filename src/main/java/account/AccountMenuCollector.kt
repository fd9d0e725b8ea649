/*
 * Applies a result holding account menu entries to the account screen. On success it looks up five
 * entries by id and, for each, shows or hides the matching row of the fragment's binding and
 * attaches a click listener that receives the fragment and, for most rows, the entry itself. On
 * error it shows the result's message. All view access goes through the fragment passed in.
 */
package account

import android.view.View
import app.util.extension.MessageUtils
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.domain.common.GeneralResultStatus

class AccountMenuCollector(private val fragment: AccountFragment) {

    /**
     * Refreshing is stopped before the status is checked, so it ends for success, error and any
     * other status alike; a success with null data leaves every row unchanged.
     */
    fun emit(value: GeneralResult<List<AccountMenuEntity?>>) {
        with(fragment) {
            stopRefreshing()
            when (value.status) {
                GeneralResultStatus.Success -> {
                    val list = value.data
                    if (list != null) {
                        // find returns the first entry whose id matches, so later duplicates are
                        // ignored, and null entries are skipped by the safe call.
                        val zalleTo = list.find { it?.id == "account_portal" }
                        val mobileNotifications = list.find { it?.id == "notification_preferences" }
                        val helpSupport = list.find { it?.id == "zendesk_help_n_support" }
                        val supportRequest = list.find { it?.id == "zendesk_support_request" }
                        val settings = list.find { it?.id == "settings" }
                        if (zalleTo != null) {
                            // A present entry is shown only while accountViewModel.coursework is
                            // false; with coursework true the row stays hidden but still gets its
                            // listener.
                            binding.zalleTo.root.setVisible(!accountViewModel.coursework)
                            binding.zalleTo.root.setOnClickListener(ViewClickListener(this))
                        } else binding.zalleTo.root.setVisibility(View.GONE)
                        if (mobileNotifications != null) {
                            binding.flNotificationPreferences.setVisible(!accountViewModel.coursework)
                            // Visibility is set on the frame flNotificationPreferences, while the
                            // click listener goes on the inner notificationPreferencesItem.
                            binding.notificationPreferencesItem.setOnClickListener(NotificationMenuClickListener(this, mobileNotifications))
                        } else binding.flNotificationPreferences.setVisibility(View.GONE)
                        if (helpSupport != null) {
                            binding.helpSupport.root.setVisible(!accountViewModel.coursework)
                            binding.helpSupport.root.setOnClickListener(HelpMenuClickListener(this, helpSupport))
                        } else binding.helpSupport.root.setVisibility(View.GONE)
                        if (settings != null) {
                            binding.settings.root.setVisible(!accountViewModel.coursework)
                            binding.settings.root.setOnClickListener(SettingsClickListener(this, settings))
                        } else binding.settings.root.setVisibility(View.GONE)
                        if (supportRequest != null) {
                            // Unlike the other four rows, support request ignores coursework and
                            // is shown whenever its entry exists.
                            binding.supportRequest.root.setVisibility(View.VISIBLE)
                            binding.supportRequest.root.setOnClickListener(SupportRequestClickListener(this, supportRequest))
                        } else binding.supportRequest.root.setVisibility(View.GONE)
                    }
                }

                // An error leaves the rows as the last success set them.
                GeneralResultStatus.Error -> MessageUtils.e(this, value.message)

                else -> {}
            }
        }
    }
}
