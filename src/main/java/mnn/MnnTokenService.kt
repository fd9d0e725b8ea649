/*
 * Requests the notification server's token and host from the main API, as MnnApiManager does on
 * start and on 401.
 */
package mnn

import co.quarira.mobilemanagebac.data.common.response.MnnCredentialsResponse
import retrofit2.http.POST

interface MnnTokenService {
    @POST("api/mobile/mnn/token")
    suspend fun fetchToken(): MnnCredentialsResponse
}
