package mnn

import co.quarira.mobilemanagebac.data.common.response.MnnCredentialsResponse
import retrofit2.http.POST as o_2

interface MnnTokenService {
    /**
     * Returns the token and the host that the notification client uses as its base URL.
     */
    @o_2("api/mobile/mnn/token")
    suspend fun fetchToken(): MnnCredentialsResponse
}
