package base

import app.base.BaseViewModelCompose
import app.base.UiEvent
import app.base.UiState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [BaseViewModelCompose] for screens that hold one state object, with a loading flag and the
 * state and event accessors these screens call.
 */
abstract class BaseViewModel<State : UiState>(initialState: State) :
    BaseViewModelCompose<State>(initialState) {

    /** True while the screen waits for its content. */
    val isLoading = MutableStateFlow(false)

    /**
     * Reads the state at the moment of the call, for code that does not observe it.
     */
    fun currentState(): State = state

    /**
     * Hands the event to sendEvent unchanged.
     */
    fun send(event: UiEvent) = sendEvent(event)

    /** Puts the screen back to its start; screens with nothing to clear keep this. */
    open fun reset() {}
}
