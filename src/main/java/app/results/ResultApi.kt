package app.results

import co.quarira.mobilemanagebac.domain.common.GeneralResult
import roster.group.GroupEntity
import y7.g2_2

/**
 * Group lookups by position and query, plus paged loads keyed by an optional paging key.
 */
interface ResultApi {
    suspend fun fetchGroup(position: Int, query: String): GeneralResult<GroupEntity>
    suspend fun fetchSecondaryGroup(position: Int, query: String): GeneralResult<GroupEntity>

    /**
     * A null key requests the first page; isRefresh marks a reload from the start.
     */
    suspend fun loadGroups(
        key: g2_2.a_2<Int>?,
        query: String,
        isRefresh: Boolean
    ): g2_2.b_2<Int, GroupEntity>

    suspend fun loadSecondaryGroups(
        key: g2_2.a_2<Int>?,
        query: String,
        isRefresh: Boolean
    ): g2_2.b_2<Int, GroupEntity>
}
