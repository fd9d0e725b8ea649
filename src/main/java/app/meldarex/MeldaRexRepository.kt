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

    suspend fun fetchAssignments(classId: Int, prefix: String): GeneralResult<ClassEntity>

    suspend fun fetchTasks(homeworkId: Int, prefix: String): GeneralResult<ClassEntity>

    suspend fun fetchSummary(sort: Int, prefix: String): GeneralResult<ClassEntity>

    suspend fun fetchUnits(classId: Int, prefix: String): GeneralResult<ClassEntity>

    /**
     * Paging loads accept nullable params, placement and filters; each returns a paging LoadResult
     * keyed by Int page.
     */
    suspend fun fetchStudentsPage(
        request: PagingSource.LoadParams<Int>?,
        placement: String?,
        filters: AppliedRosterFilters?,
    ): PagingSource.LoadResult<Int, ClassEntity>

    suspend fun fetchTeachersPage(
        params: PagingSource.LoadParams<Int>?,
        placement: String?,
        filters: AppliedRosterFilters?,
    ): PagingSource.LoadResult<Int, ClassEntity>

    suspend fun fetchClassesPage(
        key: PagingSource.LoadParams<Int>?,
        placement: String?,
        dateFrom: AppliedRosterFilters?,
    ): PagingSource.LoadResult<Int, ClassEntity>

    /**
     * Unlike the other fetches, this one returns NetworkResult rather than GeneralResult.
     */
    suspend fun fetchClass(classId: Int): NetworkResult<GetClassResponse>

}
