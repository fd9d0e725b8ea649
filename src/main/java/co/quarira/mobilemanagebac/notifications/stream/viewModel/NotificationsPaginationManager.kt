/*
 * Turns scroll positions into page requests: update asks onPageRequested for state.page + 1 once
 * the last visible item nears the end of the loaded pages, and requestedPage stops the same page
 * from being asked for twice. state.page is never advanced here, and reset starts everything over
 * at page 1.
 */
package co.quarira.mobilemanagebac.notifications.stream.viewModel

/**
 * Paging of a notification list: holds the page last loaded and asks for the next one when the
 * list scrolls close to the end of the loaded pages.
 */
class NotificationsPaginationManager(
    private val pageSize: Int,
    private val itemCountProvider: () -> Int,
    private val onPageRequested: (Int) -> Unit,
) {
    /** The page last loaded; the server's reported page overrides it. */
    class PageState(var page: Int = 1)

    val state = PageState()

    val pageState: PageState get() = state

    private var lastPosition = -1

    private var requestedPage = 0

    fun reset() {
        state.page = 1
        lastPosition = -1
        requestedPage = 0
    }

    /** Called with the position of the last visible item of the paged list. */
    fun update(position: Int?) {
        if (position == null || position == lastPosition) return
        lastPosition = position
        val numItems = itemCountProvider()
        // A partial last page means there is nothing more to load.
        if (numItems == 0 || numItems % pageSize != 0) return
        // With pageSize 20, page 2 and 40 items, a position of 33 or more requests page 3, and
        // only once.
        if (position >= state.page * pageSize - 7 && state.page + 1 != requestedPage) {
            requestedPage = state.page + 1
            onPageRequested(requestedPage)
        }
    }
}
