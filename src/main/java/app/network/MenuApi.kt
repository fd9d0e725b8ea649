/*
 * Retrofit menu endpoints for a role and union, optionally one class. They return the body type,
 * so a non-2xx reply makes the call throw.
 */
package app.network

import co.quarira.mobilemanagebac.components.menu.data.response.MenusResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface MenuApi {
    @GET("api/mobile/{role}/{union}/menu")
    suspend fun getMenu(
        @Path("role") role: String,
        @Path("union") union: String
    ): MenusResponse

    @GET("api/mobile/{role}/{union}/{classId}/menu")
    suspend fun getClassMenu(
        @Path("role") role: String,
        @Path("union") union: String,
        @Path("classId") classId: String
    ): MenusResponse
}
