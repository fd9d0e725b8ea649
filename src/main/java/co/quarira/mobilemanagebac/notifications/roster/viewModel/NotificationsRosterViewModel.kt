/*
 * Loads one notification section, named by the "ARG_NOTIFICATION_TYPE" saved-state argument, in
 * pages of PAGE_SIZE. The paginator reads the current list size and asks for the next page through
 * loadPage. loadNotifications resets the paginator and starts again from page 1. Each fetched page
 * goes through mergeReadNotifications into the state; then the unread count is updated and every
 * loading flag is cleared. onRefresh and markAllAsRead both end in loadNotifications, so after
 * either of them the list is rebuilt from its first page.
 */
package co.quarira.mobilemanagebac.notifications.roster.viewModel

import androidx.lifecycle.SavedStateHandle
import app.analytics.AmplitudeLogger
import app.base.BaseViewModelCompose
import app.messages.filter.MessageFilter
import app.notifications.roster.NotificationsRosterUiState
import app.notifications.roster.mergeReadNotifications
import app.portfolio.noteactions.NotificationActionMoreUseCase
import app.ui2.ResourceHelper
import app.ui2.UnreadNotificationsManager
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsPaginationManager
import kotlinx.coroutines.launch
import mnn.MarkAllAsReadFunction
import mnn.MnnRepository
import secure.prefs.SecurePrefs

/**
 * Full list of one notification section (unread, starred or read), opened from a "show all" link
 * of the notifications tab and loaded page by page.
 */
class NotificationsRosterViewModel(
    savedStateHandle: SavedStateHandle,
    val resourceHelper: ResourceHelper,
    val mnnRepository: MnnRepository,
    val notificationSource: NotificationActionMoreUseCase,
    val unreadNotificationsManager: UnreadNotificationsManager,
    val mbSharedPreferences: SecurePrefs,
) : BaseViewModelCompose<NotificationsRosterUiState>(NotificationsRosterUiState()) {

    /** Actions logged for analytics. */
    enum class NotificationAction(private val actionName: String) : AmplitudeLogger.TriggerAction {
        UNREAD("mark_as_unread"),
        STAR("star"),
        UNSTAR("unstar"),
        READ("mark_as_read");

        override fun getActionName(): String = actionName
    }

    /** The section this screen lists. */
    val notificationType: MessageFilter? = savedStateHandle.get<MessageFilter>("ARG_NOTIFICATION_TYPE")

    /**
     * itemCountProvider reads the list size on each call, so it counts the pages merged so far;
     * the requested page numbers come back into loadPage.
     */
    val paginator = NotificationsPaginationManager(
        pageSize = PAGE_SIZE,
        itemCountProvider = { state.notificationList.size },
        onPageRequested = { page -> loadPage(page) },
    )

    init {
        // A null or any other section falls back to the general notifications title.
        val titleRes = when (notificationType) {
            MessageFilter.UNREAD -> R.string.new_for_you
            MessageFilter.STARRED -> R.string.starred
            else -> R.string.title_notifications
        }
        setState(state.copy(title = resourceHelper.getString(titleRes)))
    }

    fun performAction(action: NotificationAction) = logScreenEvent(action)

    fun loadNotifications(showLoader: Boolean = true, isRefresh: Boolean = false) {
        // The full loader shows only when one is asked for and the list is still empty, so
        // reloading a filled list keeps its items on screen.
        setState(state.copy(loading = showLoader && state.notificationList.isEmpty(), isRefreshing = isRefresh))
        // Reset comes before page 1, so later scroll requests count pages from the start again.
        paginator.reset()
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        // Without a section type, nothing is fetched and no state is changed here.
        val type = notificationType ?: return
        // Page 1 relies on the loading or refreshing flags; only later pages show the pagination
        // loader.
        if (page > 1) setState(state.copy(paginationLoading = true))
        scope.launch {
            // Only a successful page is merged; on failure the list stays as it was, but the count
            // update and the flag reset below still run.
            mnnRepository.fetchNotifications(type, PAGE_SIZE, page)
                .doOnSuccess { mergeReadNotifications(it, page) }
            unreadNotificationsManager.updateNotificationCount()
            // unRead is true only for the unread section when, after the merge, it holds at least
            // one item.
            setState(
                state.copy(
                    loading = false,
                    isRefreshing = false,
                    paginationLoading = false,
                    unRead = type == MessageFilter.UNREAD && state.notificationList.isNotEmpty(),
                )
            )
        }
    }

    fun onRefresh() = loadNotifications(showLoader = false, isRefresh = true)

    fun onScrollList(index: Int) = paginator.update(index)

    fun markAllAsRead() {
        scope.launch {
            // A failed mark-all is dropped, and the list is reloaded without a loader either way.
            runCatching { MarkAllAsReadFunction(mnnRepository)() }
            loadNotifications(showLoader = false, isRefresh = false)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
