/*
 * Emits the cached account menu when one exists, then fetches the menu from the server. A failed
 * response, or one without items, emits an error with the HTTP code and leaves the cache as it
 * was.
 */
package account.repository

import co.quarira.mobilemanagebac.account.data.AccountMenuEntity
import co.quarira.mobilemanagebac.account.data.dto.AccountMenuResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import timber.log.Timber

internal suspend fun AccountRepositoryProvider.getAccountMenuFlow(collector: FlowCollector<GeneralResult<List<AccountMenuEntity>>>) {
    val accountMenu = accountMenus
    if (accountMenu != null) {
        // Emit cached data if available
        collector.emit(GeneralResult.success(accountMenu))
    }
    val response: Response<AccountMenuResponse> = apiManager.createService(AccountApi::class.java).getAccountMenu()
    val body = response.body()?.items

    Timber.d("get account menu response code ${response.code()}")
    if (response.isSuccessful && body != null) {

        // Null items are dropped, so a list holding only nulls gives an empty menu. The new list
        // replaces the cache before it is emitted.
        val entities = body.filterNotNull().map {
            AccountMenuEntity(it.id, it.title, it.url)
        }
        accountMenus = entities
        collector.emit(GeneralResult.success(entities))
    } else
        collector.emit(
            GeneralResult.error("Server Error ${response.code()}")
        )
}
