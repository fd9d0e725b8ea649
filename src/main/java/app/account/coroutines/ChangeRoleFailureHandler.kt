/*
 * Implements a two-argument callback that, when invoked, starts a guarded coroutine collecting the
 * account repository's page for the stored index and query, re-emitting each item on menuEvents.
 */
package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel
import kotlinx.coroutines.launch

internal class ChangeRoleFailureHandler(
    private val viewModel: AccountViewModel,
    private val index: Int,
    private val query: String?
) : Function2<Boolean, Exception?, Unit> {
    override fun invoke(success: Boolean, exception: Exception?) {
        viewModel.launchSafely {
            viewModel.accountRepository.getPage(index, query).collect {
                // Each item is emitted from its own coroutine on the view model scope, so
                // collection does not suspend on emit.
                viewModel.scope.launch {
                    viewModel.menuEvents.emit(it)
                }
            }
        }
    }
}
