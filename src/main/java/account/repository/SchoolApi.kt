/*
 * Retrofit service declaring one suspend GET call that returns the school response.
 */
package account.repository

import co.quarira.mobilemanagebac.account.data.dto.SchoolResponse
import retrofit2.http.GET

interface SchoolApi {

    @GET("api/mobile/school")
    suspend fun getSchool(): SchoolResponse
}
