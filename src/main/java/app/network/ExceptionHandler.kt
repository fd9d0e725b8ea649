/*
 * A coroutine exception handler that logs uncaught coroutine failures at error level instead of
 * rethrowing them.
 */
package app.network

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A null message is logged as an empty string.
        Log.e("IconsRepositoryProvider", exception.message ?: "")
    }
}
