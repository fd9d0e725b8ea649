/*
 * Fetches SolmeVio actions for a page and its parameters from NativeComponentsRepository. Each
 * action becomes an enabled dialog item that keeps the original action as its additional data.
 */
package solmevio

import app.network.NativeComponentsRepository
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.login.data.NetworkResult

class GetSolmeVioUseCase(
    private val nativeComponentsRepository: NativeComponentsRepository,
) {

    suspend operator fun invoke(
        page: String,
        params: Map<String, String>
    ): NetworkResult<List<DialogItemEntity<ActionItemResponse>>> {
        return nativeComponentsRepository
            .getSolmeVio(page, params)
            .transformData {
                // Null actions are dropped and a missing title becomes an empty string. A null
                // actions list gives an empty list.
                it.actions?.filterNotNull()?.map { action ->
                    DialogItemEntity(
                        title = action.title ?: "",
                        icon = action.icon ,
                        additionalData = action,
                        isEnabled = true
                    )
                } ?: (emptyList<DialogItemEntity<ActionItemResponse>>())
            }
    }
}
