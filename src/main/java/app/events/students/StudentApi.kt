/*
 * Retrofit endpoint that lists users under a role path, filtered by group ids and user roles sent
 * as repeated array query parameters, with page and per-page counts.
 */
package app.events.students

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StudentApi {

    @GET("/api/mobile/{role}/users")
    suspend fun getUsers(
        @Path("role") role: String,
        @Query("group_ids[]") groupId: List<String>,
        @Query("roles[]") userTypes: List<String>,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<StudentResponse>
}
