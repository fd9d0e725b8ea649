package zoom

import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingResponse
import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingUrlResponse
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2

interface ZoomPairingApi {

    /**
     * GET that reads the current user's Zoom pairing settings.
     */
    @f_2("/api/mobile/zoom_user_settings")
    suspend fun fetchPairing(): ZoomPairingResponse

    /**
     * POST that asks the server for a pairing URL.
     */
    @o_2("/api/mobile/zoom_user_settings/pair")
    suspend fun requestPairingUrl(): ZoomPairingUrlResponse
}
