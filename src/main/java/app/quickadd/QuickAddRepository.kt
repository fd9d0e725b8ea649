/*
 * Fetches the quick-add items for a role and wraps the outcome in a NetworkResult.
 */
package app.quickadd

import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.data.NetworkResult
import co.quarira.mobilemanagebac.login.data.executeRequest
import co.quarira.mobilemanagebac.quickadd.data.QuickAddResponse

class QuickAddRepository(
    val apiManager: ApiServiceFactory,
) {
    suspend fun getQuickAddItems(role: String): NetworkResult<QuickAddResponse> =
        executeRequest { QuickAddItemsCoroutine(this, role).invokeSuspend() }
}
