package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

internal class AnalyticsUsageLoader(private val viewModel: AccountViewModel) {
    suspend fun load() =
        viewModel.accountRepository.getSchool().doOnSuccess {
            // Only the first four usage states update the flags; any other state leaves them as they are
            when (it.second.ordinal) {
                0 -> viewModel.menuLoading.value = true
                1 -> {
                    viewModel.accountLoading.value = true
                    viewModel.menuLoading.value = true
                }
                // State 2 clears account loading but keeps the menu loading.
                2 -> {
                    viewModel.accountLoading.value = false
                    viewModel.menuLoading.value = true
                }
                3 -> viewModel.menuLoading.value = false
            }
        }
}
