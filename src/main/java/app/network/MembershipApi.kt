/*
 * Retrofit endpoints that create (POST) or delete (DELETE) a membership, either for one item given
 * by id or for the whole union, with role and union placed in the path.
 */
package app.network

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface MembershipApi {
    /**
     * Retrofit rejects a null role or union when the call is made, despite the nullable types.
     */
    @POST("api/mobile/{role}/{union}/{id}/membership")
    suspend fun createMembership(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("id") id: Int,
    ): Response<Any>

    @DELETE("api/mobile/{role}/{union}/{id}/membership")
    suspend fun deleteMembership(
        @Path("role") role: String?,
        @Path("union") union: String?,
        @Path("id") id: Int,
    ): Response<Any>

    /**
     * Same path as above without the id segment.
     */
    @POST("api/mobile/{role}/{union}/membership")
    suspend fun createUnionMembership(
        @Path("role") role: String?,
        @Path("union") union: String?
    ): Response<Any>

    @DELETE("api/mobile/{role}/{union}/membership")
    suspend fun deleteUnionMembership(
        @Path("role") role: String?,
        @Path("union") union: String?
    ): Response<Any>
}
