/*
 * Drives the notifications tab. The unread, starred and read sections are fetched in that order
 * inside one coroutine, each from page 1. Each successful result is applied to its own list. The
 * unread count is then updated and the loading flags are set; emptyState is set only when all
 * three lists are empty. Further read pages come through paginationManager, which calls
 * loadReadPage. Refresh, the per-item more actions and mark-all-as-read run on the same scope, and
 * mark-all-as-read ends in a full reload.
 */
package co.quarira.mobilemanagebac.notifications.stream.viewModel

import app.analytics.AmplitudeLogger
import app.base.BaseViewModelCompose
import app.messages.filter.MessageFilter
import app.portfolio.noteactions.NoteActionType
import app.portfolio.noteactions.NotificationActionMoreUseCase
import app.ui2.UnreadNotificationsManager
import app.ui2.UserRoleResolver
import kotlinx.coroutines.launch
import mnn.MarkAllAsReadFunction
import mnn.MnnRepository
import notifications.stream.NotificationsStreamUiState
import notifications.stream.applyReadNotifications
import notifications.stream.applyStarredNotifications
import notifications.stream.applyUnreadNotifications
import notifications.stream.moreActionClick as runMoreAction
import notifications.stream.refresh
import secure.prefs.SecurePrefs

/**
 * Notifications tab of the inbox: the new (unread) and starred notifications in full, then the
 * read ones page by page.
 */
class NotificationsStreamViewModel(
    val repository: MnnRepository,
    val readManager: NotificationActionMoreUseCase,
    val unreadNotificationsManager: UnreadNotificationsManager,
    val mbSharedPreferences: SecurePrefs,
    val rolesManager: UserRoleResolver,
) : BaseViewModelCompose<NotificationsStreamUiState>(NotificationsStreamUiState()) {

    /** Actions logged for analytics. */
    enum class NotificationAction(private val actionName: String) : AmplitudeLogger.TriggerAction {
        READ("mark_as_read"),
        UNREAD("mark_as_unread"),
        STAR("star"),
        UNSTAR("unstar"),
        PREFERENCES("preferences");

        override fun getActionName(): String = actionName
    }

    /**
     * Only the read list is counted, so only the read section loads further pages; unread and
     * starred stay at their first page.
     */
    val paginationManager = NotificationsPaginationManager(
        pageSize = PAGE_SIZE,
        itemCountProvider = { state.readList.size },
        onPageRequested = { page -> loadReadPage(page) },
    )

    fun handleAction(action: NotificationAction) = logScreenEvent(action)

    /** Loads the three sections; [resetData] starts the read list again from its first page. */
    fun loadNotifications(resetData: Boolean = true, showLoader: Boolean = state.unreadList.isEmpty() && state.readList.isEmpty()) {
        // The default showLoader is worked out at call time from the unread and read lists only.
        // For example, two starred items with empty unread and read lists still show the loader.
        if (showLoader) setState { copy(loading = true) }
        // With resetData false the paginator keeps its position, so scrolling continues from the
        // page it had reached.
        if (resetData) paginationManager.reset()
        scope.launch {
            // A failed fetch skips only its own section; the other calls and the final state
            // update still run.
            repository.fetchNotifications(MessageFilter.UNREAD, PAGE_SIZE, 1)
                .doOnSuccess { applyUnreadNotifications(it) }
            repository.fetchNotifications(MessageFilter.STARRED, PAGE_SIZE, 1)
                .doOnSuccess { applyStarredNotifications(it) }
            repository.fetchNotifications(MessageFilter.READ, PAGE_SIZE, 1)
                .doOnSuccess { applyReadNotifications(it, 1) }
            unreadNotificationsManager.updateNotificationCount()
            // emptyState is judged on the lists after the fetches; a section whose fetch failed
            // counts with its previous contents.
            setState {
                copy(
                    loading = false,
                    isRefreshing = false,
                    emptyState = unreadList.isEmpty() && starredList.isEmpty() && readList.isEmpty(),
                )
            }
        }
    }

    private fun loadReadPage(page: Int) {
        // The pagination loader is set before the fetch starts; on error it is cleared here.
        setState { copy(paginationLoading = true) }
        scope.launch {
            repository.fetchNotifications(MessageFilter.READ, PAGE_SIZE, page)
                .doOnSuccess { applyReadNotifications(it, page) }
                .doOnError { setState { copy(paginationLoading = false) } }
        }
    }

    /**
     * Always resets the read list's paging; only the loader is up to the caller.
     */
    fun reloadNotifications(showLoader: Boolean) = loadNotifications(resetData = true, showLoader = showLoader)

    fun onRefresh() {
        // The refresh indicator is set before the coroutine starts, so it shows at once.
        setState { copy(isRefreshing = true) }
        scope.launch { refresh() }
    }

    fun markAllAsRead() {
        scope.launch {
            // A failed mark-all is ignored, and all sections are reloaded from page 1 without a
            // loader.
            runCatching { MarkAllAsReadFunction(repository)() }
            loadNotifications(resetData = true, showLoader = false)
        }
    }

    fun moreActionClick(notificationId: Int, actionType: NoteActionType) {
        // The notification id and action type are passed unchanged to the stream's more-action
        // handler on the view model scope.
        scope.launch { runMoreAction(notificationId, actionType) }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
