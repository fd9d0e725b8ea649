package co.quarira.mobilemanagebac.biometric.viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Signs out from the lock screen for [caller]; a sign-out the user confirmed also sends
 * [BioMetricAuthenticationViewModel.UserInitiatedEvent] so the screen restarts the app.
 */
class LogoutCoroutine(
    private val viewModel: BioMetricAuthenticationViewModel,
    private val userInitiated: Boolean,
    private val caller: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The event is sent only after the sign-out call returns; if that call throws, no event is
        // sent.
        viewModel.logoutUseCase(caller)
        if (userInitiated) {
            viewModel.events.emit(BioMetricAuthenticationViewModel.UserInitiatedEvent)
        }
    }
}
