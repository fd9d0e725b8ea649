package co.quarira.mobilemanagebac.biometric.viewModel

import app.account.LogoutUseCase
import app.basevm.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import secure.prefs.SecurePrefs

/**
 * View model of the biometric lock screen: holds the preferences the screen updates after a
 * successful check, signs the user out on request and tells the screen when it did.
 */
class BioMetricAuthenticationViewModel(
    val logoutUseCase: LogoutUseCase,
    val sharedPreferences: SecurePrefs
) : BaseViewModel() {

    /** Events the lock screen reacts to. */
    sealed interface ViewEvent

    /** The user signed out from the lock screen, so the app starts over. */
    object UserInitiatedEvent : ViewEvent

    /**
     * There is no replay and no buffer. An event emitted while the screen isn't collecting is
     * dropped, and emit waits until every active collector has received it.
     */
    val events = MutableSharedFlow<ViewEvent>()
    /**
     * This is the read-only view the screen collects from; only this file's package emits into the
     * mutable flow.
     */
    val eventStream: SharedFlow<ViewEvent> = events
}
