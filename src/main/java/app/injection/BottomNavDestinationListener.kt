/*
 * Reacts to every navigation destination change. It restyles the bottom navigation labels and
 * refreshes the unread notification count. For the five top-level destinations it also logs an
 * analytics event naming the bottom menu tab.
 */
package app.injection

import app.util.extension.applyLabelStyle
import co.quarira.mobilemanagebac.MainActivity
import co.quarira.mobilemanagebac.R
import d4.c_2
import java.util.Calendar
import java.util.concurrent.TimeUnit
import u7.b0_2
import u7.i_2

class BottomNavDestinationListener(private val activity: MainActivity) : i_2.b_2 {
    override fun a(controller: i_2, destination: b0_2) {
        activity.bottomNavigationView?.applyLabelStyle()
        val destId = destination.n
        // The inbox always refreshes; other screens refresh at most once a minute
        activity.viewModel.unreadNotifications.run {
            if (destId == R.id.InboxFragment)
                updateNotificationCount()
            else if (Calendar.getInstance().timeInMillis - lastUpdated.timeInMillis >= TimeUnit.MINUTES.toMillis(1))
                updateNotificationCount()
        }
        activity.apply {
            when (destId) {
                R.id.HomeFragment, R.id.InboxFragment, R.id.SearchFragment, R.id.QuickAddContainerFragment, R.id.AccountFragment -> {
                    // The outer when already limits destId to these five ids, so the null branch
                    // is never taken and each of them logs an event.
                    val item = when (destId) {
                        R.id.HomeFragment -> "Home"
                        R.id.InboxFragment -> "Chat"
                        R.id.SearchFragment -> "Search"
                        R.id.QuickAddContainerFragment -> "Quick_Add"
                        R.id.AccountFragment -> "Account"
                        else -> null
                    }
                    item?.let {
                        analyticTrackingManager.logFirebaseEvent(
                            bundle = c_2.a("item" to item),
                            param = "bottom_menu"
                        )
                    }
                }
            }
        }
    }
}
