package app.groups.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.results.ResultApi

/**
 * Paging source for one group key; the cached flag picks which repository call serves every load.
 */
class GroupsPagingSource(
    private val groupsRepository: ResultApi,
    private val groupKey: String,
    private val cached: Boolean,
    private val includeArchived: Boolean,
) : PagingSource<Any, Any>() {
    /**
     * Returning null makes a refresh restart from the initial key instead of near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Any, Any>): Any? {
        return null
    }

    override suspend fun load(params: LoadParams<Any>): LoadResult<Any, Any> {
        return if (cached)
            groupsRepository.fetchPagedResultA(params, groupKey = groupKey, includeArchived)
        else groupsRepository.fetchPagedResultB(
            params,
            groupKey = groupKey,
            includeArchived = includeArchived
        )
    }
}
