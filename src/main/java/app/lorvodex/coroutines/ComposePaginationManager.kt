/*
 * Runs paged loading in the given scope. Page one loads on construction, later pages come from the
 * paginator, and each emission on pageRequests cancels the running load and restarts at page one.
 * Only one load job runs at a time. Page one resets the paginator's current page, while later
 * pages call onLoading first. Each job ends by calling onPageLoaded with its page.
 */
package app.lorvodex.coroutines

import app.ui2.PaginationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ComposePaginationManager(
    private val safeViewModelScope: CoroutineScope,
    private val onLoading: () -> Unit,
    private val onPageLoaded: (Int) -> Unit,
    itemCountProvider: () -> Int,
) {
    // Each emission cancels the running load and starts again from the first page.
    val pageRequests = MutableSharedFlow<Unit>()
    /**
     * The single running load. While it is active, loadNextPage ignores new requests.
     */
    private var loadJob: Job? = null

    internal val paginator = PaginationHelper(
        pageSize = 20,
        itemCountProvider = itemCountProvider,
        onPageRequested = { page -> loadNextPage(page) }
    )

    init {
        loadNextPage(page = 1)
        pageRequests.asSharedFlow()
            .onEach {
                // Cancelling first is needed, because loadNextPage returns early while a job is
                // still active.
                loadJob?.cancel()
                loadJob = null
                loadNextPage(page = 1)
            }
            .launchIn(safeViewModelScope)
    }

    fun loadNextPage(page: Int) {
        if (loadJob?.isActive == true) return

        loadJob = safeViewModelScope.launch {
            if (page == 1) {
                paginator.currentPage = 1
            } else {
                onLoading()
            }
            onPageLoaded(page)
        }
    }

    fun setCurrentPage(page: Int?) {
        paginator.onPositionChanged(page)
    }
}
