/*
 * Supplies a shared coroutine exception handler that logs uncaught failures.
 */
package co.quarira.mobilemanagebac.data.common

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineExceptionLogger {
    private const val TAG = "CoroutineExceptionLogger"

    /**
     * Keyed as CoroutineExceptionHandler so it joins a context with +; only toString is logged, no
     * stack trace.
     */
    val logger: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e(TAG, exception.toString())
        }
    }
}
