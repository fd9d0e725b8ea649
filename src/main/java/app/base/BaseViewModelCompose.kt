/*
 * Base view model that keeps the screen state in a Compose MutableState, so writing it updates any
 * composable that reads it. The many getters and setters all read or replace that one value.
 * One-off events go through an unbuffered Channel exposed as the events flow, which
 * BaseComposeFragment collects. processResult splits a NetworkResult into callbacks. When no
 * callback is given, a failure message becomes an ErrorMessage event and a connection error
 * becomes a Dismiss event. The fragment shows Dismiss as a no-internet dialog whose retry calls
 * initialize, which by default calls loadData.
 */
package app.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import co.quarira.mobilemanagebac.base.SuperViewModel
import co.quarira.mobilemanagebac.login.data.NetworkResult
import app.route.Dismiss
import app.route.ErrorMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * initialState is the value state holds before any update.
 */
abstract class BaseViewModelCompose<State : UiState>(initialState: State) : SuperViewModel() {

    /**
     * Loads the screen's content; a retry after a connection error calls it again. Screens that
     * load in [loadData] need not override it.
     */
    open fun initialize() = loadData()

    /**
     * By default nothing loads, so a retry does nothing unless loadData or initialize is
     * overridden.
     */
    open fun loadData() {}

    /**
     * Uses viewModelScope's context, so coroutines launched here are cancelled with the view
     * model. Uncaught exceptions go to ExceptionHandler rather than crashing.
     */
    internal val scope = CoroutineScope(viewModelScope.coroutineContext + ExceptionHandler())

    /**
     * A Compose MutableState despite its name. Reading value during composition subscribes to
     * changes.
     */
    val stateFlow: MutableState<State> = mutableStateOf(initialState)

    /**
     * The single backing value. Every accessor and update function below reads or replaces
     * stateFlow.value.
     */
    var state: State
        get() = stateFlow.value
        set(value) {
            stateFlow.value = value
        }

    /** The state now shown; same as [state]. */
    val currentState: State
        get() = state

    val uiState: State
        get() = state

    fun getUiStateValue(): State = state

    fun updateUiState(state: State) {
        this.state = state
    }

    @JvmName("reduceUiState")
    fun updateUiState(reducer: State.() -> State) {
        // The reducer gets the current state as receiver and its result replaces it. Unlike the
        // reducer form of setState, this takes no lock.
        this.state = state.reducer()
    }

    @JvmName("readState")
    fun getState(): State = state

    @JvmName("replaceState")
    fun setState(state: State) {
        this.state = state
    }

    /**
     * Replaces the state with what [reducer] makes of the current one, under a lock, so updates
     * from coroutines on other threads don't overwrite each other.
     */
    @JvmName("reduceState")
    fun setState(reducer: State.() -> State) = synchronized(this) {
        // The lock is this instance and only the reducer form of setState takes it, so it
        // serialises those calls alone.
        this.state = state.reducer()
    }

    fun updateState(state: State) {
        this.state = state
    }

    /** Replaces the state with what [reducer] makes of the current one. */
    @JvmName("reduceUpdateState")
    fun updateState(reducer: State.() -> State) {
        this.state = state.reducer()
    }

    /**
     * Default capacity is rendezvous: send suspends until a collector takes the event.
     */
    private val eventChannel = Channel<UiEvent>()

    /**
     * Each event is delivered to one collector only.
     */
    val events: Flow<UiEvent> = eventChannel.receiveAsFlow()


    /**
     * Launched so callers need not suspend. The coroutine waits until the fragment collects, and
     * is dropped if the view model is cleared first.
     */
    fun sendEvent(event: UiEvent) {
        scope.launch {
            eventChannel.send(event)
        }
    }

    /**
     * Each outcome block is given its matching callback. A validation result with no onValidation,
     * or a failure with no onFailure and an empty message, produces nothing.
     */
    internal suspend fun <T> NetworkResult<T>.processResult(
        onValidation: ((Throwable, Map<String, List<String>>) -> Unit)? = null,
        onFailure: ((Throwable, message: String) -> Unit)? = null,
        onConnectionError: (() -> Unit)? = null,
        onSuccess: (suspend (T) -> Unit)? = null,
    ) {

        doOnSuccess {
            onSuccess?.invoke(it)
        }
        doOnValidation { exception, errors ->
            onValidation?.invoke(exception, errors)
        }
        doOnFailure { exception, message ->
            if (onFailure != null) {
                onFailure.invoke(exception, message)
            } else if (message.isNotEmpty()) {
                // For example, a failure with message "Not found" and no onFailure sends
                // ErrorMessage("Not found").
                sendEvent(ErrorMessage(message))
            }
        }
        doOnConnectionError {
            if (onConnectionError != null) {
                onConnectionError()
            } else {
                // The default for connection errors. It ends in BaseComposeFragment's no-internet
                // dialog with a retry button.
                sendEvent(Dismiss())
            }
        }
    }


    /** Same as [processResult], with the result passed in as the first argument. */
    @JvmName("processResultOf")
    internal suspend fun <T> processResult(
        result: NetworkResult<T>,
        onValidation: ((Throwable, Map<String, List<String>>) -> Unit)? = null,
        onFailure: ((Throwable, message: String) -> Unit)? = null,
        onConnectionError: (() -> Unit)? = null,
        onSuccess: (suspend (T) -> Unit)? = null,
    ) = result.processResult(onValidation, onFailure, onConnectionError, onSuccess)

    /** Same as [processResult], with the result passed in. */
    suspend fun <T> handleResult(
        result: NetworkResult<T>,
        onValidation: ((Throwable, Map<String, List<String>>) -> Unit)? = null,
        onFailure: ((Throwable, message: String) -> Unit)? = null,
        onConnectionError: (() -> Unit)? = null,
        onSuccess: (suspend (T) -> Unit)? = null,
    ) = result.processResult(onValidation, onFailure, onConnectionError, onSuccess)

    /**
     * Registered under the CoroutineExceptionHandler key, so it takes that slot in scope's
     * context. It only logs the exception.
     */
    private class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }
}
