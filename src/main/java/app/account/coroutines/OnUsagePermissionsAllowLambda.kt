package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

/**
 * Accepts the usage tracking agreement first; loading is set and activateUsageTracking runs only if
 * that acceptance succeeds.
 */
class OnUsagePermissionsAllowLambda(val `$authenticator`: AccountViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        `$authenticator`.accountRepository.acceptUsageTrackingAgreement().doOnSuccess {
            `$authenticator`.accountLoading.value = true
            `$authenticator`.accountRepository.activateUsageTracking()
        }
}
