package app.base2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ScreenLifecycleHooks
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * <h4>BaseViewModel</h4>
 *
 * <p>BaseViewModel provides the common methods which are used by all the ViewModels extending it
 */
open class BaseViewModel : ViewModel(), ScreenLifecycleHooks {


    /**
     * Coroutines started here are bound to the view model's scope and report uncaught exceptions
     * through the handler below.
     */
    val scope: CoroutineScope = CoroutineScope(
        viewModelScope
            .coroutineContext
            .plus(object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                /**
                 * Logs the [throwable], resets the loading state and posts the [throwable]
                 * @param context of the exception
                 * @param throwable that is being caught
                 */
                override fun handleException(context: CoroutineContext, throwable: Throwable) {
                    Log.e("CoroutineException","${throwable.message ?: "Unknown"}" )
                    // Each update runs in its own coroutine because emit suspends and the handler
                    // cannot suspend.
                    scope.launch { loadingState.value = false }
                    scope.launch { exceptionFlow.emit(throwable) }
                }
            })
    )

    /**
     * [messageFlow] MutableSharedFlow of [String]
     */
    val messageFlow: MutableSharedFlow<String> = MutableSharedFlow()

    /**
     * The created flow is not stored, so nothing can collect from or emit to it.
     */
    init {
        // A further shared flow is created but never kept
        MutableSharedFlow<Any?>()
    }

    /**
     * [loadingState] MutableStateFlow of [Boolean]
     */
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)


    /**
     * [exceptionFlow] MutableSharedFlow of [Throwable]
     */
    private val exceptionFlow: MutableSharedFlow<Throwable> = MutableSharedFlow()

}
