/*
 * Drives the detailed notification screen. On creation it reads the notification and filter from
 * saved state and copies the stored share token and RTE host into UI state. If the screen was
 * opened under the UNREAD filter, it also marks the notification as read. A refresh fetches the
 * notification again by id from MnnRepository and raises and clears isRefreshing around that
 * request. The companion holds four dialog action entries, each keyed by an action id string.
 */
package co.quarira.mobilemanagebac.notifications.detailed.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModelCompose
import app.messages.filter.MessageFilter
import app.portfolio.noteactions.NotificationActionMoreUseCase
import app.ui2.RteManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mnn.GetNotificationCoroutine
import mnn.MnnRepository
import secure.prefs.SecurePrefs

class NotificationDetailedViewModel(
    rteManager: RteManager,
    savedStateHandle: SavedStateHandle,
    mbSharedPreferences: SecurePrefs,
    notificationActionMoreUseCase: NotificationActionMoreUseCase,
    private val mnnRepository: MnnRepository,
    internal val readStatusRepository: NotificationActionMoreUseCase
) : BaseViewModelCompose<NotificationDetailedUiState>(NotificationDetailedUiState()) {
    /**
     * Mutable: it starts as the filter passed in saved state and is switched to READ inside the
     * markAsRead callback.
     */
    internal var notificationType = savedStateHandle.get<MessageFilter>("NOTIFICATION_TYPE")

    init {
        val notification = savedStateHandle.get<NotificationItem>("ARG_NOTIFICATION")
        // A missing token becomes an empty string, the same as the state default.
        val token = mbSharedPreferences.getString("shareToken") ?: ""
        val rteHost = rteManager.shareHost
        // The state is written from a coroutine on scope rather than directly, so the notification
        // may not be in currentState right after construction.
        scope.launch {
            setState {
                copy(
                    notification = notification,
                    token = token,
                    rteHost = rteHost
                )
            }
        }
        // Only a notification opened under the UNREAD filter is marked read; with no notification
        // or no id, nothing is sent.
        if (notificationType == MessageFilter.UNREAD) {
            scope.launch {
                notification?.id?.let { id ->
                    notificationActionMoreUseCase.markAsRead(id) {
                        notificationType = MessageFilter.READ
                    }
                }
            }
        }
    }

    override fun initialize() {
        onRefresh()
    }

    /**
     * Sets isRefreshing first so the UI can show progress, then fetches the notification by the id
     * currently held in state.
     */
    fun onRefresh() {
        setState {
            copy(isRefreshing = true)
        }
        scope.launch {
            // Without a notification id in state, the request is skipped, but the flag below is
            // still cleared.
            currentState.notification?.id?.let { id ->
                executeRequest(
                    GetNotificationCoroutine(
                        mnnRepository,
                        id
                    )
                ).doOnSuccess {
                    // A successful response without a notification leaves the shown one unchanged.
                    val notification = it.notification ?: return@doOnSuccess
                    setState {
                        copy(
                            notification = notification
                        )
                    }
                }
            }
            // Waits 100 ms before clearing isRefreshing, so the indicator stays on for at least
            // that long after the request step.
            delay(100)
            setState {
                copy(
                    isRefreshing = false
                )
            }
        }
    }

    /**
     * Menu entries for the notification actions. Each pairs a title, a grey_900 title colour and
     * an icon with an ActionItemResponse whose first argument is the action id, for example
     * ACTION_ID_STAR for starItem.
     */
    companion object {
        val markAsReadItem = DialogItemEntity(
            titleRes = R.string.mark_as_read,
            titleColorResId = R.color.grey_900,
            source = ActionItemResponse("ACTION_ID_READ", null, null),
            iconResId = R.drawable.mark_as_read
        )
        val starItem = DialogItemEntity(
            titleRes = R.string.star,
            titleColorResId = R.color.grey_900,
            source = ActionItemResponse("ACTION_ID_STAR", null, null),
            iconResId = R.drawable.vector_star
        )
        val unstarItem = DialogItemEntity(
            titleRes = R.string.unstar,
            titleColorResId = R.color.grey_900,
            source = ActionItemResponse("ACTION_ID_UN_STAR", null, null),
            iconResId = R.drawable.vector_unstar
        )
        val markAsUnreadItem = DialogItemEntity(
            titleRes = R.string.mark_as_unread,
            titleColorResId = R.color.grey_900,
            source = ActionItemResponse("ACTION_ID_UN_READ", null, null),
            iconResId = R.drawable.mark_as_unread
        )
    }
}
