/*
 * Feeds group pages to Paging 3 by forwarding each load to ResultApi, which returns the
 * LoadResult; cached picks getAll over getMy, both searched by groupKey.
 */
package app.groups.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.results.ResultApi
import roster.group.GroupEntity

class GroupsPagingSource(
    private val groupsRepository: ResultApi,
    private val groupKey: String,
    private val cached: Boolean,
    private val includeArchived: Boolean,
) : PagingSource<Int, GroupEntity>() {
    /**
     * Returning null makes every refresh reload from the initial key, not the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, GroupEntity>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GroupEntity> {
        return if (cached)
            groupsRepository.getAll(params, search = groupKey, includeArchived)
        else groupsRepository.getMy(
            params,
            search = groupKey,
            withArchived = includeArchived
        )
    }
}
