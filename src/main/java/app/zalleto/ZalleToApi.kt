/*
 * Declares the portal services call, which returns the whole Response so that callers can check
 * its status.
 */
package app.zalleto

import co.quarira.mobilemanagebac.zalleto.data.dto.ZalleToResponse
import retrofit2.Response
import retrofit2.http.GET

interface ZalleToApi {
    @GET("api/mobile/portal/services")
    suspend fun fetchServices(): Response<ZalleToResponse>


}
