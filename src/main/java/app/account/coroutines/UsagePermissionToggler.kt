/*
 * Handling a usage permission toggle click only clears the accountLoading flag.
 */
package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

internal class UsagePermissionToggler(private val viewModel: AccountViewModel) {
    suspend fun onUsagePermissionToggleClick() {
        viewModel.accountLoading.value = false
    }
}
