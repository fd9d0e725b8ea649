/*
 * Declares suspend calls to join or leave a group for a user, each wrapped in a GeneralResult of
 * the group entity, plus two paging loads that return a PagingSource result directly.
 */
package app.results

import co.quarira.mobilemanagebac.domain.common.GeneralResult
import roster.group.GroupEntity
import androidx.paging.PagingSource

interface ResultApi {
    suspend fun join(groupId: Int, userId: String): GeneralResult<GroupEntity>
    suspend fun leave(groupId: Int, userId: String): GeneralResult<GroupEntity>

    suspend fun getAll(
        params: PagingSource.LoadParams<Int>,
        search: String,
        withArchived: Boolean
    ): PagingSource.LoadResult<Int, GroupEntity>

    suspend fun getMy(
        params: PagingSource.LoadParams<Int>,
        search: String,
        withArchived: Boolean
    ): PagingSource.LoadResult<Int, GroupEntity>
}
