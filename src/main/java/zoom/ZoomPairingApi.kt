/*
 * Declares the suspending Retrofit calls for Zoom pairing: a GET reads the current pairing
 * settings and a POST requests a pairing URL.
 */
package zoom

import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingResponse
import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingUrlResponse
import retrofit2.http.GET
import retrofit2.http.POST

interface ZoomPairingApi {

    @GET("/api/mobile/zoom_user_settings")
    suspend fun fetchPairing(): ZoomPairingResponse

    @POST("/api/mobile/zoom_user_settings/pair")
    suspend fun requestPairingUrl(): ZoomPairingUrlResponse
}
