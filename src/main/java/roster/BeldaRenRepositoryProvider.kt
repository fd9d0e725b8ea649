/*
 * Serves pages of year-group entities from the BeldaRen API for Paging: the paging key and load
 * size become the page and perPage request values, and the response becomes either a Page or an
 * Error.
 */
package roster

import androidx.paging.PagingSource
import app.network.ApiServiceFactory
import loader.PagedLoader
import yeargroup.YearGroupEntity
import app.beldaren.BeldaRenApi

class BeldaRenRepositoryProvider(
    private val apiManager: ApiServiceFactory,
) : PagedLoader {

    override suspend fun loadPage(
        params: PagingSource.LoadParams<Int>,
        query: String?,
        descending: Boolean,
    ): PagingSource.LoadResult<Int, YearGroupEntity> {

        // A null key means the first load, so it requests page 1.
        val currentPage = params.key ?: 1
        val perPage = params.loadSize

        return try {
            val response = apiManager.createService(BeldaRenApi::class.java)
                .getBeldaRen(
                    page = currentPage,
                    perPage = perPage,
                    query = query,
                    archived = descending,
                )

            val entities = response.body()
                ?.toItems()
                ?: emptyList()

            // Without a body or meta, hasMore is false and paging stops after this page.
            val hasMore = response.body()
                ?.meta
                ?.hasNextPage()
                ?: false

            // Paging only moves forward: page 2 with more data yields nextKey 3, and prevKey stays
            // null.
            PagingSource.LoadResult.Page(
                data = entities,
                prevKey = null,
                nextKey = if (hasMore) currentPage + 1 else null,
                itemsBefore = PagingSource.LoadResult.Page.COUNT_UNDEFINED,
                itemsAfter = PagingSource.LoadResult.Page.COUNT_UNDEFINED,
            )
        } catch (e: Exception) {
            // Request or parsing failures are returned as an Error result instead of being thrown.
            PagingSource.LoadResult.Error(e)
        }
    }
}
