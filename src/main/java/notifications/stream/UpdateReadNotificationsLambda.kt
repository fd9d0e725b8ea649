/*
 * Merges one page of read notifications into the screen state and keeps the pagination manager's
 * page in step with the page the response reports.
 */
package notifications.stream

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.general.data.NotificationsResponse
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel

internal fun NotificationsStreamViewModel.applyReadNotifications(response: NotificationsResponse, page: Int){
    // A null items list becomes empty, so the page adds nothing.
    val readNotifications = response.items?.toList() ?: emptyList()
    val currentPage = response.meta?.page?.toInt()
    // The pagination page is overwritten only when the response carries meta with a page;
    // otherwise the previous page stays.
    currentPage?.let {paginationManager.state.page = it }
    val readList = ArrayList<NotificationItem>()
    // The first page replaces the list, later pages are appended to it
    if(page != 1) readList.addAll(state.readList)
    // For example, page 2 with 10 items held and 5 received gives 15; page 1 with 5 received gives
    // 5.
    readList.addAll(readNotifications)
    // Missing meta or hasMore counts as no further pages.
    val showMoreRead = response.meta?.hasMore ?: false
    // paginationLoading is cleared in the same update that stores the new list.
    setState {
        copy(
            paginationLoading = false,
            readList = readList,
            showMoreRead = showMoreRead
        )
    }
}
