/*
 * Collects the children flow and emits each item on accountEvents from its own view model
 * coroutine, so collection does not wait on subscribers.
 */
package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel
import kotlinx.coroutines.launch

internal class RolesLoader(private val viewModel: AccountViewModel) {
    suspend fun load() {
        viewModel.accountRepository.getChildrenFlow().collect {
            viewModel.scope.launch {
                viewModel.accountEvents.emit(it)
            }
        }
    }
}
