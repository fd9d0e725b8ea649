package app.meldarex

import androidx.paging.PagingSource
import app.roster.classes.ClassEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse
import roster.filter.AppliedRosterFilters

interface MeldaRexRepository {

    /**
     * Loads the user's classes that the filters let through.
     */
    suspend fun sendForm(
        filters: AppliedRosterFilters,
    ): NetworkResult<List<ClassEntity>>

    suspend fun join(classId: Int, code: String): GeneralResult<ClassEntity>

    suspend fun leave(classId: Int, code: String): GeneralResult<ClassEntity>

    suspend fun unpin(classId: Int, code: String): GeneralResult<ClassEntity>

    suspend fun pin(classId: Int, code: String): GeneralResult<ClassEntity>

    /**
     * Paging loads of the class roster; each returns a paging LoadResult keyed by Int page.
     */
    suspend fun getParentClasses(
        loadParams: PagingSource.LoadParams<Int>,
        query: String,
        filters: AppliedRosterFilters
    ): PagingSource.LoadResult<Int, ClassEntity>

    suspend fun getAll(
        loadParams: PagingSource.LoadParams<Int>,
        query: String,
        filters: AppliedRosterFilters
    ): PagingSource.LoadResult<Int, ClassEntity>

    suspend fun getMy(
        loadParams: PagingSource.LoadParams<Int>,
        query: String,
        filters: AppliedRosterFilters
    ): PagingSource.LoadResult<Int, ClassEntity>

    /**
     * Unlike the other fetches, this one returns NetworkResult rather than GeneralResult.
     */
    suspend fun fetchClass(classId: Int): NetworkResult<GetClassResponse>

    /**
     * Loads one page of the user's own classes of the given union (for example "classes").
     */
    suspend fun fetchClasses(page: Int, union: String): GeneralResult<List<ClassEntity>>

}
