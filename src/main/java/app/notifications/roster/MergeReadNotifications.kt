/*
 * Merges one fetched page of notifications into the roster view model state, updates the
 * paginator's page from the response, and drops repeated ids.
 */
package app.notifications.roster

import app.route.Empty
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.general.data.NotificationsResponse
import co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel

internal suspend fun NotificationsRosterViewModel.mergeReadNotifications(response: NotificationsResponse, page: Int) {
    val notificationList = response.items?.toList().orEmpty()
    response.meta?.page?.let { paginator.pageState.page = it.toInt() }

    val resultList: ArrayList<NotificationItem> = arrayListOf()
    // Page 1 replaces the list, and later pages append after the current items.
    if (page != 1) {
        resultList.addAll(state.notificationList)
    }
    resultList.addAll(notificationList)
    val distinctList = arrayListOf<NotificationItem>()
    val ids = hashSetOf<Int?>()
    // The first item for each id wins, so current entries beat refetched ones, and only one
    // null-id item survives.
    resultList.forEach { if (ids.add(it.id)) distinctList.add(it) }
    setState(state.copy(paginationLoading = false, notificationList = distinctList))
    if (distinctList.isEmpty()) sendEvent(Empty())
}
