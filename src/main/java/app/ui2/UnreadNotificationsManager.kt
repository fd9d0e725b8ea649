/*
 * Fetches the unread notification count from MnnRepository in the given scope and publishes it
 * through unreadCountState, one fetch at a time.
 */
package app.ui2

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mnn.MnnRepository

class UnreadNotificationsManager(
    private val mnnRepository: MnnRepository,
    private val coroutineScope: CoroutineScope
) {
    private var updateJob: Job? = null
    private val unreadCount = MutableStateFlow(0)
    val unreadCountState = unreadCount

    private var lastUpdated: Calendar = Calendar.getInstance()

    fun updateNotificationCount() {
        // Calls made while a fetch is active are dropped, not queued.
        if (updateJob?.isActive == true) {
            // an update job is still running
            return
        }
        updateJob = coroutineScope.launch {
            // A null count leaves the published value and lastUpdated unchanged.
            mnnRepository.getUnreadNotificationCount()?.let { count ->
                lastUpdated = Calendar.getInstance()
                unreadCount.update { count }
            }
        }
    }
}
