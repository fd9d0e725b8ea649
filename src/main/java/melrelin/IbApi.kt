/*
 * A Retrofit interface whose suspending getIb reads the student IB endpoint as an IbResponse.
 */
package melrelin

import co.quarira.mobilemanagebac.quickadd.ib.data.IbResponse
import retrofit2.http.GET

interface IbApi {
    @GET("/api/mobile/student/ib")
    suspend fun getIb(): IbResponse
}
