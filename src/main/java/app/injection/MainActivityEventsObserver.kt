/*
 * Routes UI events from the main activity's view model to actions on the activity. A reload
 * re-registers and initialises the Rentenix manager, navigation relaunches the activity, a count
 * change opens a direct chat, and a permissions event shows a dialog. Events that match no branch
 * are ignored. Each branch runs with the activity as receiver, so its members and view model are
 * reached directly.
 */
package app.injection

import androidx.core.os.bundleOf
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.MainActivityViewModel.ReloadEvent
import co.quarira.mobilemanagebac.MainActivityViewModel.NavigateEvent
import co.quarira.mobilemanagebac.MainActivityViewModel.ShowUsagePermissionsEvent
import chat.roster.support.TotalCountChanged
import androidx.navigation.findNavController
import app.base.UiEvent
import app.ui.compose.UsagePermissionsDialog
import app.ui2.ArgumentsParcelable
import app.galrinix.GalriNixUtils

class MainActivityEventsObserver(
    private val appContext: MainActivity,
) {
    fun observe(event: UiEvent) = appContext.run {
        when {
            event is ReloadEvent -> {
                // Registers this activity only when the manager holds a different one, so a
                // recreated activity replaces the stale reference.
                if (rentenixManager.mainActivity != this) {
                    rentenixManager.registerMainActivity(this)
                }

                // Initialisation comes after registration, so the manager already holds the
                // activity when it initialises. It is skipped while needsInitialising is false.
                if (rentenixManager.needsInitialising) {
                    rentenixManager.initialize()
                }
            }
            event is NavigateEvent -> {
                this.relaunchWithMessage(null)
            }

            event is TotalCountChanged -> {
                val activityNavController = findNavController(R.id.nav_host_fragment)
                // Compares the count's string with the current entry's chat room id. For example,
                // a count of 5 while the entry holds "5" skips navigation, so the same chat is not
                // pushed twice.
                if (activityNavController.currentBackStackEntry?.arguments?.getString("KEY_CHAT_ROOM_ID") != event.totalCount.toString()) {
                    activityNavController.navigate(
                        ArgumentsParcelable(
                            id = R.id.action_global_DirectChatFragment,
                            arguments = bundleOf(
                                "KEY_CHAT_ROOM_ID" to event.totalCount.toString()
                            )
                        )
                    )
                }
            }

            // The event opens the usage permissions dialog, whose answers are passed back to
            // the view model.
            event is ShowUsagePermissionsEvent -> {
                UsagePermissionsDialog().apply {
                    onAllowCallback = viewModel::onUsagePermissionsAllow
                    onDenyCallback = viewModel::onUsagePermissionsNotAllow
                    // Opens the privacy policy URL from the account repository together with the
                    // stored shareHost preference.
                    onPrivacyPolicyCallback = {
                        GalriNixUtils.openUrl(
                            this@run,
                            viewModel.accountRepository.getPrivacyPolicyUrl(),
                            viewModel.sharedPreferences.getString("shareHost")
                        )
                    }
                }.show(supportFragmentManager, "UsagePermissionsDialog")
            }
        }
    }
}
