/*
 * Fetches the portal services and emits one GeneralResult into the flow: success carries the body,
 * and error names the HTTP code.
 */
package app.zalleto

import co.quarira.mobilemanagebac.zalleto.data.dto.ZalleToResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun FlowCollector<GeneralResult<ZalleToResponse>>.getZalleTo(repository: ZalleToRepositoryProvider) {
    // A new service instance is built on every call.
    val zalleToApi = repository.apiManager.createService(ZalleToApi::class.java)
    // Network exceptions thrown by fetchServices are not caught here, so they reach the flow's
    // collector.
    val response: Response<ZalleToResponse> = zalleToApi.fetchServices()
    val body = response.body()
    // A successful status with a null body is also emitted as an error.
    if (response.isSuccessful && body != null) {
        emit(GeneralResult.success(body))
    } else {
        // For example, a 503 status emits "Server Error 503".
        emit(GeneralResult.error("Server Error ${response.code()}"))
    }

}
