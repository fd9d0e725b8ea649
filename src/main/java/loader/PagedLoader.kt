/*
 * Contract for loading one Int-keyed page of year groups, given an optional query and a sort
 * direction.
 */
package loader

import androidx.paging.PagingSource
import yeargroup.YearGroupEntity

/**
 * Loads one page from the backend.
 */
interface PagedLoader {
    suspend fun loadPage(
        params: PagingSource.LoadParams<Int>,
        query: String?,
        descending: Boolean,
    ): PagingSource.LoadResult<Int, YearGroupEntity>
}
