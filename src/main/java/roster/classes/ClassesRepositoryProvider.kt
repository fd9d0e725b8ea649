/*
 * Turns ClassesApi calls into Paging load results, GeneralResult values or plain lists for the
 * class roster. Each method reads the role name from rolesManager when it runs and passes it as
 * the first request argument. The three paged loaders share page-key handling and hand their
 * response to toLoadResult. Join, leave, pin and unpin share toGeneralResult. fetchClass and
 * sendForm run inside executeRequest instead of their own try/catch.
 */
package roster.classes

import androidx.paging.PagingSource
import app.meldarex.MeldaRexRepository
import app.network.ApiServiceFactory
import app.roster.classes.ClassEntity
import app.ui2.UserRoleResolver
import classes.api.ClassesApi
import classes.mapping.ClassMapper
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.roster.classes.data.response.ClassResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.ClassesResponse
import co.quarira.mobilemanagebac.roster.classes.data.response.GetClassResponse
import retrofit2.Response
import roster.filter.AppliedRosterFilters

/**
 * Implements MeldaRexRepository over ClassesApi. Every request passes the current role name,
 * with an empty string when none is set. Paged loads and single-class actions report failure as
 * results rather than throwing.
 */
class ClassesRepositoryProvider(
    private val apiManager: ApiServiceFactory,
    internal val rolesManager: UserRoleResolver
) : MeldaRexRepository {

    /**
     * This is a getter, not a stored field, so every read calls apiManager.createService and each
     * request method obtains the service at the moment it runs.
     */
    internal val classesApi: ClassesApi
        get() = apiManager.createService(ClassesApi::class.java)

    private fun toLoadResult(
        response: ClassesResponse, page: Int
    ): PagingSource.LoadResult<Int, ClassEntity> {
        return try {
            // A null nextKey tells Paging there is nothing after this page; for example, page 3
            // with more data gives nextKey 4.
            val nextKey = if (response.meta.hasNextPage()) page + 1 else null
            // prevKey is always null, so Paging only appends pages forward from the first key
            // loaded.
            PagingSource.LoadResult.Page(
                data = response.items.map { ClassMapper.toClassEntity(it) },
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // An exception thrown while mapping items lands here, so one bad item fails the whole
            // page instead of escaping the load.
            PagingSource.LoadResult.Error(e)
        }
    }

    /**
     * Three outcomes: success with a body is mapped to a ClassEntity, success with a null body is
     * an error with an empty message, and a non-success response is an error carrying the HTTP
     * status message.
     */
    private fun toGeneralResult(response: Response<ClassResponse>): GeneralResult<ClassEntity> {
        return if (response.isSuccessful) {
            val body = response.body() ?: return GeneralResult.error("")
            GeneralResult.success(ClassMapper.toClassEntity(body))
        } else {
            GeneralResult.error(response.message())
        }
    }

    /**
     * Adds membership of the class with the given code; any thrown exception is printed and
     * returned as an error with an empty message.
     */
    override suspend fun join(
        classId: Int,
        code: String
    ): GeneralResult<ClassEntity> {
        return try {
            val role = rolesManager.roleName ?: ""
            toGeneralResult(classesApi.postMembership(role, code, classId))
        } catch (e: Exception) {
            print(e.message)
            GeneralResult.error("")
        }
    }

    /**
     * Mirrors join but removes the membership, with the same error handling.
     */
    override suspend fun leave(
        classId: Int,
        code: String
    ): GeneralResult<ClassEntity> {
        return try {
            val role = rolesManager.roleName ?: ""
            toGeneralResult(classesApi.deleteMembership(role, code, classId))
        } catch (e: Exception) {
            print(e.message)
            GeneralResult.error("")
        }
    }

    override suspend fun getParentClasses(
        loadParams: PagingSource.LoadParams<Int>,
        query: String,
        filters: AppliedRosterFilters
    ): PagingSource.LoadResult<Int, ClassEntity> {
        return try {
            // A null key means the first load, and page numbering starts at 1.
            val page = loadParams.key ?: 1
            val role = rolesManager.roleName ?: ""
            // Grade and subject group ids default to empty lists, but selectedTeacherIds is passed
            // through as is, so it may be null here.
            val response = classesApi.getRoster(
                role,
                page,
                loadParams.loadSize,
                query,
                filters.archived,
                filters.programmeCode,
                filters.selectedGradesIds ?: emptyList(),
                filters.selectedSubjectGroupsIds ?: emptyList(),
                filters.selectedTeacherIds
            )
            toLoadResult(response, page)
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }

    /**
     * Same pattern as join, calling postPin for the class.
     */
    override suspend fun pin(
        classId: Int,
        code: String
    ): GeneralResult<ClassEntity> {
        return try {
            val role = rolesManager.roleName ?: ""
            toGeneralResult(classesApi.postPin(role, code, classId))
        } catch (e: Exception) {
            print(e.message)
            GeneralResult.error("")
        }
    }

    override suspend fun fetchClass(classId: Int): NetworkResult<GetClassResponse> {
        // The role is read inside the block, so its lookup and the call both run under
        // executeRequest's handling.
        return executeRequest {
            val role = rolesManager.roleName ?: ""
            classesApi.fetchClass(role, classId)
        }
    }

    override suspend fun sendForm(filters: AppliedRosterFilters) = executeRequest {
        // Makes a single request, so only the first page of up to 100 classes, with an empty
        // query, is returned.
        getAllMyClasses(query = "", filters = filters).items.map { ClassMapper.toClassEntity(it) }
    }

    /**
     * Unlike the paged loaders, this defaults selectedTeacherIds to an empty list as well.
     */
    private suspend fun getAllMyClasses(query: String, filters: AppliedRosterFilters): ClassesResponse {
        return classesApi.getMyRoster(
            rolesManager.roleName ?: "",
            1,
            100,
            query,
            filters.archived,
            filters.programmeCode,
            filters.selectedGradesIds ?: emptyList(),
            filters.selectedSubjectGroupsIds ?: emptyList(),
            filters.selectedTeacherIds ?: emptyList()
        )
    }

    /**
     * Same flow as getParentClasses, calling getAllRoster.
     */
    override suspend fun getAll(
        loadParams: PagingSource.LoadParams<Int>,
        query: String,
        filters: AppliedRosterFilters
    ): PagingSource.LoadResult<Int, ClassEntity> {
        return try {
            val page = loadParams.key ?: 1
            val role = rolesManager.roleName ?: ""
            val response = classesApi.getAllRoster(
                role,
                page,
                loadParams.loadSize,
                query,
                filters.archived,
                filters.programmeCode,
                filters.selectedGradesIds ?: emptyList(),
                filters.selectedSubjectGroupsIds ?: emptyList(),
                filters.selectedTeacherIds
            )
            toLoadResult(response, page)
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }

    /**
     * Reverses pin through deletePin, with the same error handling as join.
     */
    override suspend fun unpin(
        classId: Int,
        code: String
    ): GeneralResult<ClassEntity> {
        return try {
            val role = rolesManager.roleName ?: ""
            toGeneralResult(classesApi.deletePin(role, code, classId))
        } catch (e: Exception) {
            print(e.message)
            GeneralResult.error("")
        }
    }

    /**
     * Same flow as getParentClasses, calling getMyRosterFiltered.
     */
    override suspend fun getMy(
        loadParams: PagingSource.LoadParams<Int>,
        query: String,
        filters: AppliedRosterFilters
    ): PagingSource.LoadResult<Int, ClassEntity> {
        return try {
            val page = loadParams.key ?: 1
            val role = rolesManager.roleName ?: ""
            val response = classesApi.getMyRosterFiltered(
                role,
                page,
                loadParams.loadSize,
                query,
                filters.archived,
                filters.programmeCode,
                filters.selectedGradesIds ?: emptyList(),
                filters.selectedSubjectGroupsIds ?: emptyList(),
                filters.selectedTeacherIds
            )
            toLoadResult(response, page)
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }

    override suspend fun fetchClasses(page: Int, union: String): GeneralResult<List<ClassEntity>> {
        return try {
            val role = rolesManager.roleName ?: ""
            // Fixed page size of 8, with an empty query, archived false, no programme code and no
            // filter ids; only the page argument varies.
            val response = classesApi.getMyRoster(
                role, page, 8, "", false, null, emptyList(), emptyList(), emptyList()
            )
            GeneralResult.success(response.items.map { ClassMapper.toClassEntity(it) })
        } catch (e: Exception) {
            // The exception message becomes the error text, or an empty string when it has none.
            GeneralResult.error(e.message.orEmpty())
        }
    }

    internal suspend fun loadClasses(searchString: String): List<ClassEntity> {
        return try {
            val role = rolesManager.roleName ?: ""

            // Parent accounts search through a separate endpoint
            val response = if (role.startsWith("Parent", ignoreCase = true)) {
                // The search endpoint takes the search string before the page size of 100, which
                // differs from the getMyRoster argument order.
                classesApi.getRosterSearch(
                    role,
                    1,
                    searchString,
                    100,
                    false
                )
            } else {
                classesApi.getMyRoster(
                    role,
                    1,
                    100,
                    searchString,
                    false,
                    null,
                    emptyList(),
                    emptyList(),
                    emptyList()
                )
            }

            // A null response or null items list gives an empty list rather than failing.
            response?.items?.map { ClassMapper.toClassEntity(it) } ?: emptyList()
        } catch (e: Exception) {
            // A failed request returns the same empty list as a search with no matches.
            emptyList()
        }
    }
}
