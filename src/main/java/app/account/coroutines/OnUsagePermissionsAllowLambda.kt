package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

/**
 * Unregisters the FCM token first; loading is set and resetPassword runs only if that unregister
 * succeeds.
 */
class OnUsagePermissionsAllowLambda(val `$authenticator`: AccountViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        `$authenticator`.accountRepository.unregisterFcmToken().doOnSuccess {
            `$authenticator`.accountLoading.value = true
            `$authenticator`.accountRepository.resetPassword()
        }
}
