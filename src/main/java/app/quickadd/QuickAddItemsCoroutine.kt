/*
 * Performs the quick-add request for the stored role.
 */
package app.quickadd

import co.quarira.mobilemanagebac.quickadd.data.QuickAddResponse

class QuickAddItemsCoroutine(
    private val repository: QuickAddRepository,
    private val role: String,
) {
    suspend fun invokeSuspend(): QuickAddResponse {
        // A new QuickAddApi service is created on every call, and any exception reaches the
        // caller.
        return repository.apiManager.createService(QuickAddApi::class.java).fetchQuickAddItems(role)
    }
}
