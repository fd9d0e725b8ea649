package app.ui2

/**
 * Requests the next page when the list scrolls close to the end of the pages loaded so far.
 */
internal class PaginationHelper(
    private val pageSize: Int,
    private val itemCountProvider: () -> Int,
    private val onPageRequested: (Int) -> Unit,
) {

    private var lastPosition = 1
    var currentPage = 1
    /** Page count the server reported for the list; 0 until a page has loaded. */
    var totalPages = 0
    /** Item count the server reported for the whole list; 0 until a page has loaded. */
    var totalCount = 0

    fun onPositionChanged(position: Int?) {
        if (position != null && lastPosition != position) {
            lastPosition = position
            // check if recyclerview has scrolled to near end
            val numItems = itemCountProvider()
            // A partial last page means no more data exists, so nothing is requested.
            if ((numItems % pageSize != 0) /* not a full page */ ) {
                return
            }

            // Triggers seven items before the page end; with pageSize 20 on page 1, position 13
            // requests page 2.
            val lastItemPosition = (currentPage - 1) * pageSize + (pageSize - 7) /* load next page */
            if (lastPosition >= lastItemPosition) {
                currentPage++
                onPageRequested(currentPage)
            }
        }
    }
}
