/*
 * Checks the user's Zoom pairing through a service built from the factory. executeRequest turns
 * the call's outcome into a NetworkResult instead of letting it escape as an exception.
 */
package zoom

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingResponse
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest

class ZoomRepository(val apiManager: ApiServiceFactory) {

    suspend fun checkZoomPairing(): NetworkResult<ZoomPairingResponse> =
        executeRequest {
            apiManager
                .createService(ZoomPairingApi::class.java)
                .fetchPairing()
        }
}
