package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

/**
 * Rejects the usage tracking agreement and clears the loading flag only when that succeeds.
 */
class OnUsagePermissionsNotAllowLambda(val `$authenticator`: AccountViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        `$authenticator`.accountRepository.rejectUsageTrackingAgreement().doOnSuccess {
            `$authenticator`.accountLoading.value = false
        }
}
