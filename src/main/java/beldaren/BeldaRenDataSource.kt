/*
 * Serves pages of YearGroupEntity keyed by Int and hands every load to PagedLoader, along with a
 * fixed query and the forceRefresh flag given at construction.
 */
package beldaren

import androidx.paging.PagingSource
import androidx.paging.PagingState
import loader.PagedLoader
import yeargroup.YearGroupEntity

class BeldaRenDataSource(
    val beldaRenRepository: PagedLoader,
    val forceRefresh: Boolean
) : PagingSource<Int, YearGroupEntity>() {
  val query = ""
  /**
   * Returning null makes each refresh restart from the initial key.
   */
  override fun getRefreshKey(state: PagingState<Int, YearGroupEntity>): Int? = null

  override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, YearGroupEntity> {
    return beldaRenRepository.loadPage(params, query, forceRefresh)
  }
}
