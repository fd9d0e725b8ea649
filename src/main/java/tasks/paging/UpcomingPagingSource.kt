/*
 * Loads upcoming entries page by page for the Paging library, choosing between two repository
 * calls by user role and filter. Each load requests one numbered page of the given items. The
 * response is mapped into UpcomingEntity objects with the time-zone parser and context. The
 * following page is offered only while the response metadata reports one. Paging runs forward only
 * from page 1, and an empty item list fails before any request.
 */
package tasks.paging

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.ui2.TimeZoneParser
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.toUpcomingEntities
import allalio.data.UpcomingRepository

class UpcomingPagingSource(private val items: List<String>,
                           private val repository: UpcomingRepository,
                           private val role: String,
                           private val filterKey: String?,
                           private val filterValue: String,
                           private val dateTimeParser: TimeZoneParser,
                           private val rolesManager: UserRoleResolver,
                           private val context: Context
) : PagingSource<Int, UpcomingEntity>() {
    /**
     * Null sends every refresh back to page 1 through the default key in load.
     */
    override fun getRefreshKey(state: PagingState<Int, UpcomingEntity>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UpcomingEntity> {
        if (items.isEmpty()) {
            return LoadResult.Error(NoSuchElementException())
        }
        val page = params.key ?: 1
        val loadOn = params.loadSize

        val isStudent = rolesManager.isStudent()
        val isTypeBlank = (filterKey.isNullOrBlank())

        // A student with no filter key (null, empty or whitespace) gets the generic-events call.
        // For example, a student with filterKey "" uses getGenericEventsUpcoming, while a
        // non-student, or a student filtering by any key, uses getUpcoming. Both calls receive
        // filterKey unchanged.
        val data = if(isStudent && isTypeBlank)
            executeRequest { repository.getGenericEventsUpcoming(filterKey, filterValue, role, items, page, loadOn) }
        else
            executeRequest { repository.getUpcoming(filterKey, filterValue, role, items, page, loadOn) }

        return when (data) {
            is NetworkResult.Success -> {
                val result = data.data.toUpcomingEntities(dateTimeParser,context)
                // Determine next page
                val nextPage = if (data.data.meta?.hasNextPage() == true) {
                    page + 1
                } else {
                    null // No next page available
                }
                LoadResult.Page(data = result, prevKey = null, nextKey = nextPage)
            }

            is NetworkResult.Error -> LoadResult.Error(data.original)
        }
    }


}
