/*
 * Keeps a screen's state, a loading flag and one-shot UI events for a view model, and runs its
 * coroutines in a scope whose handler logs uncaught failures. State is replaced whole by setState,
 * given either a new value or a reducer applied to the current one, and read through uiState,
 * state or getState. Events go through a channel, so each one reaches a single collector.
 * processResult sends a NetworkResult to the caller's handlers, and falls back to an ErrorMessage
 * or Dismiss event when a handler is null.
 */
package app.base

import androidx.lifecycle.viewModelScope
import app.route.Dismiss
import app.route.ErrorMessage
import co.quarira.mobilemanagebac.base.SuperViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class StateViewModel<State : UiState>(initialState: State) : SuperViewModel() {
    // Uncaught failures in launched coroutines are logged instead of crashing
    internal val scope = CoroutineScope(
        viewModelScope.coroutineContext + CoroutineExceptionHandler { _, e -> Timber.e(e) }
    )

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    private val mutableState = MutableStateFlow(initialState)
    val uiState: StateFlow<State> = mutableState.asStateFlow()

    /** The same state as [uiState], under the name the fragments collect it by. */
    val state: StateFlow<State>
        get() = uiState

    /**
     * With no capacity given, the channel is a rendezvous: each send waits until a collector
     * receives the event, so nothing is dropped or buffered.
     */
    private val events = Channel<UiEvent>()
    val eventFlow: Flow<UiEvent> = events.receiveAsFlow()

    fun getState(): State = mutableState.value

    fun setState(newState: State) {
        // The lambda ignores the old value, so this simply sets the state; StateFlow emits nothing
        // when the new state equals the current one.
        mutableState.update { newState }
    }

    /** Replaces the state with [reducer] applied to the current one. */
    fun setState(reducer: State.() -> State) = setState(getState().reducer())

    fun sendEvent(event: UiEvent) {
        // Launching lets non-suspending callers emit, while the send itself waits in the scope for
        // a collector.
        scope.launch { events.send(event) }
    }

    fun showLoading() {
        mutableLoading.update { true }
    }

    fun hideLoading() {
        mutableLoading.update { false }
    }

    fun launchInScope(block: suspend () -> Unit): Job = scope.launch { block() }

    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    suspend fun <T : Any> processResult(
        result: NetworkResult<T>,
        doOnValidation: (suspend (e: Throwable, errorMap: Map<String, List<String>>) -> Unit)?,
        doOnFailure: (suspend (exception: Throwable, errorMessage: String) -> Unit)? = null,
        doOnConnectionError: (suspend () -> Unit)?,
        doOnSuccess: (suspend (field: T) -> Unit)? = null,
    ) {
        // Offers the result to every handler in turn; a null doOnSuccess or doOnValidation leaves
        // that outcome unhandled.
        result.doOnSuccess {
            doOnSuccess?.invoke(it)
        }
        result.doOnValidation { e, errorMap ->
            doOnValidation?.invoke(e, errorMap)
        }
        result.doOnFailure { exception, errorMessage ->
            if (doOnFailure == null) {
                // An empty message sends no event.
                if (errorMessage.isNotEmpty()) sendEvent(ErrorMessage(errorMessage))
            } else doOnFailure(exception, errorMessage)
        }
        result.doOnConnectionError {
            if (doOnConnectionError != null) doOnConnectionError()
            else sendEvent(Dismiss())
        }
    }

    abstract fun initialize()
}
