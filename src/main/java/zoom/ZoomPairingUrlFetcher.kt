/*
 * Requests a Zoom pairing URL through a pairing service built from the repository's factory.
 * Failures surface as thrown exceptions.
 */
package zoom

import co.quarira.mobilemanagebac.events.editing.data.ZoomPairingUrlResponse

class ZoomPairingUrlFetcher(private val repository: ZoomRepository) {

    suspend operator fun invoke(): ZoomPairingUrlResponse =
        repository.apiManager
            .createService(ZoomPairingApi::class.java)
            .requestPairingUrl()
}
