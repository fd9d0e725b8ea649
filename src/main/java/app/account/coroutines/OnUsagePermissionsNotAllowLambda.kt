package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

/**
 * Refreshes the session and clears the loading flag only when the refresh succeeds.
 */
class OnUsagePermissionsNotAllowLambda(val `$authenticator`: AccountViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        `$authenticator`.accountRepository.refreshSession().doOnSuccess {
            `$authenticator`.accountLoading.value = false
        }
}
