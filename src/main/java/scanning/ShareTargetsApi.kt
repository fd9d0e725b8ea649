package scanning

import co.quarira.mobilemanagebac.quickadd.priviNor.data.ShareTargetsResponse
import g50.f_2

interface ShareTargetsApi {

    /**
     * Annotation arguments are relative paths, resolved against the base URL of the service
     * factory.
     */
    @f_2("api/mobile/share_targets")
    suspend fun getShareTargets(): ShareTargetsResponse
}
