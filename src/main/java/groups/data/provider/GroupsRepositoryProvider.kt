/*
 * Implements ResultApi for joining and leaving groups and for loading the all-groups and my-groups
 * rosters page by page. Each call gets the user's role name from UserRoleResolver and a
 * GroupRosterApi service from ApiServiceFactory, then calls one endpoint with that role name
 * first. Join and leave turn the response into a GeneralResult through toGeneralResult. The two
 * paged loads turn it into a PagingSource.LoadResult through safePage. Exceptions are caught
 * inside each call, so callers get an error result instead of a thrown exception.
 */
package groups.data.provider

import androidx.paging.PagingSource
import app.groups.api.GroupRosterApi
import app.groups.mapper.toGroupModel
import app.network.ApiServiceFactory
import app.results.ResultApi
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.roster.groups.data.response.GroupResponse
import co.quarira.mobilemanagebac.roster.groups.data.response.GroupsResponse
import retrofit2.HttpException
import retrofit2.Response
import roster.group.GroupEntity

class GroupsRepositoryProvider(
    private val apiManager: ApiServiceFactory,
    private val rolesManager: UserRoleResolver,
) : ResultApi {
    override suspend fun join(
        groupId: Int,
        userId: String,
    ): GeneralResult<GroupEntity> = try {
        // A null role name becomes an empty string, so the endpoint always gets a non-null role
        // argument.
        val roleName = rolesManager.getRoleName().orEmpty()
        apiManager.createService(GroupRosterApi::class.java)
            .updateMembership(roleName, userId, groupId)
            .toGeneralResult()
    } catch (e: Exception) {
        // Any exception, including a network failure, is printed and turned into an error result,
        // so join never throws.
        print(e.message)
        GeneralResult.error("")
    }

    override suspend fun leave(
        groupId: Int,
        userId: String,
    ): GeneralResult<GroupEntity> = try {
        val roleName = rolesManager.getRoleName().orEmpty()
        apiManager
            .createService(GroupRosterApi::class.java)
            .fetchMembership(roleName, userId, groupId)
            .toGeneralResult()
    } catch (e: Exception) {
        print(e.message)
        // Unlike join, leave passes the exception's message on, or "Unknown error" when that
        // message is null.
        GeneralResult.error(message = e.message ?: "Unknown error")
    }

    override suspend fun getAll(
        params: PagingSource.LoadParams<Int>,
        search: String,
        withArchived: Boolean,
    ): PagingSource.LoadResult<Int, GroupEntity> {
        // A load without a key starts at page 1, and later pages come from the nextKey that
        // safePage sets.
        val page = params.key ?: 1
        return try {
            val roleName = rolesManager.getRoleName().orEmpty()

            val api = apiManager.createService(GroupRosterApi::class.java)
            api
                .fetchRoster(roleName, page, params.loadSize, search, withArchived)
                .safePage(page)
        } catch (e: Exception) {
            // Wrapping the exception in LoadResult.Error lets the Paging library show a load error
            // instead of failing the coroutine.
            PagingSource.LoadResult.Error(e)
        }
    }

    override suspend fun getMy(
        params: PagingSource.LoadParams<Int>,
        search: String,
        withArchived: Boolean,
    ): PagingSource.LoadResult<Int, GroupEntity> {
        // Same flow as getAll, but against fetchMyRoster, so only the user's own groups are
        // listed.
        val page = params.key ?: 1
        return try {
            val roleName = rolesManager.getRoleName().orEmpty()
            val api = apiManager.createService(GroupRosterApi::class.java)
            api
                .fetchMyRoster(roleName, page, params.loadSize, search, withArchived)
                .safePage(page)
        } catch (e: Exception) {
            PagingSource.LoadResult.Error(e)
        }
    }

    /**
     * A successful response with a body is mapped to a GroupEntity. A successful response without
     * a body is an error, and a failed one carries the HTTP status message.
     */
    private fun Response<GroupResponse>.toGeneralResult(): GeneralResult<GroupEntity> = if (isSuccessful) {
        body()?.let {
            GeneralResult.success(toGroupModel(it))
        } ?: GeneralResult.error("")
    } else {
        GeneralResult.error(message())
    }

    /**
     * An error status gives an error result, which the roster shows; an empty body gives an empty
     * page; paging only moves forward, so nextKey is page + 1 when the meta says more exist, for
     * example 3 after page 2, and null ends loading.
     */
    private fun Response<GroupsResponse>.safePage(page: Int): PagingSource.LoadResult<Int, GroupEntity> {
        // HttpException keeps the response, so the error still holds the status code.
        if (!isSuccessful) return PagingSource.LoadResult.Error(HttpException(this))
        val body = body()
        return PagingSource.LoadResult.Page(
            data = body?.items?.map { toGroupModel(it) }.orEmpty(),
            prevKey = null,
            nextKey = if (body?.meta?.hasNextPage() == true) page + 1 else null,
        )
    }
}
