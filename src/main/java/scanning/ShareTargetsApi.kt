/*
 * Retrofit interface with one suspending GET that returns the share targets response body.
 */
package scanning

import co.quarira.mobilemanagebac.quickadd.priviNor.data.ShareTargetsResponse
import retrofit2.http.GET

interface ShareTargetsApi {

    @GET("api/mobile/share_targets")
    suspend fun getShareTargets(): ShareTargetsResponse
}
