/*
 * Supplies pages of class records to the Paging library. It picks one of three repository queries
 * from the user's role and the archived flag, and always passes the applied filters along. A null
 * search query is sent as an empty string.
 */
package app.classes

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.meldarex.MeldaRexRepository
import app.roster.classes.ClassEntity
import app.ui2.UserRoleResolver
import roster.filter.AppliedRosterFilters

class ClassesPagingSource(
    private val classesRepository: MeldaRexRepository,
    private val rolesManager: UserRoleResolver,
    private val query: String?,
    private val archived: Boolean,
    private val filters: AppliedRosterFilters
) : PagingSource<Int, ClassEntity>() {
    override fun getRefreshKey(state: PagingState<Int, ClassEntity>): Int? {
        // A null refresh key makes a refresh start from the initial load key rather than near the
        // last viewed position.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClassEntity> {
        // The parent role takes priority over the archived flag. Archived selects getAll, and
        // non-archived selects getMy.
        return if (rolesManager.isParent()) classesRepository.getParentClasses(params, query.orEmpty(), filters)
        else if (archived) classesRepository.getAll(params, query.orEmpty(), filters)
        else classesRepository.getMy(params, query.orEmpty(), filters)
    }
}
