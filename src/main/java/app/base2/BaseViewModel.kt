package app.base2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2
import androidx.lifecycle.f1_2
import kotlinx.coroutines.launch
import o30.c0_2
import o30.g0_2

/**
 * <h4>BaseViewModel</h4>
 *
 * <p>BaseViewModel provides the common methods which are used by all the ViewModels extending it
 */
open class BaseViewModel : ViewModel(), a0_2 {


    /**
     * Coroutines started here are bound to the view model's scope and report uncaught exceptions
     * through the handler below.
     */
    val scope = g0_2.a(
        f1_2
            .m(this)
            .b
            .plus(object : r20.a_2(c0_2), c0_2 {
                /**
                 * Logs the [throwable], resets the loading state and posts the [throwable]
                 * @param context of the exception
                 * @param throwable that is being caught
                 */
                override fun handleException(context: r20.f_2, throwable: Throwable) {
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
    val messageFlow: r30.a1_2<String> = b2.c_2.c(0, 0, null, 7)

    /**
     * The created flow is not stored, so nothing can collect from or emit to it.
     */
    init {
        // A further shared flow is created but never kept
        b2.c_2.c<Any?>(0, 0, null, 7)
    }

    /**
     * [loadingState] MutableStateFlow of [Boolean]
     */
    val loadingState: r30.k1_2<Boolean> = c8.e_2.c(false)


    /**
     * [exceptionFlow] MutableSharedFlow of [Throwable]
     */
    private val exceptionFlow: r30.a1_2<Throwable> = b2.c_2.c(0, 0, null, 7)

}
