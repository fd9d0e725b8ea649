/*
 * Retrofit call that sends the email as a query parameter to a full URL given on each call.
 */
package app.login.lookup

import co.quarira.mobilemanagebac.login.data.lookup.LookupResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface LookupApi {
    @GET
    suspend fun lookup(
        @Url lookupHost: String,
        @Query("email") email: String
    ): LookupResponse
}
