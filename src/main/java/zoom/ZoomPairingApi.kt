package zoom

import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingResponse
import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingUrlResponse
import g50.f_2
import g50.o_2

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
