/*
 * Loads completed entries page by page for the Paging library. Each load asks CompletedRepository
 * for one numbered page of the given items under the given role. The response is mapped into
 * UpcomingEntity objects with the time-zone parser and context. The next page number is returned
 * only while the response metadata reports more. Paging runs forward only from page 1, and an
 * empty item list fails before any request.
 */
package tasks.paging

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.toUpcomingEntities
import allalio.data.CompletedRepository

class CompletedPagingSource(private val items: List<String>,
                            private val repository: CompletedRepository,
                            private val role: String,
                            private val dateTimeParser: TimeZoneParser,
                            private val context: Context
) : PagingSource<Int, UpcomingEntity>() {
    /**
     * Returning null makes every refresh restart from the initial key, which load turns into page
     * 1.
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

        val data = executeRequest { repository.getCompleted(role, items, page, loadOn) }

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

            is NetworkResult.Error -> LoadResult.Error(Exception(data.original))
        }
    }


}
