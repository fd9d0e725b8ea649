/*
 * Coroutine exception handler that logs only the throwable's toString at debug level through
 * Timber, so uncaught failures leave no stack trace.
 */
package app.network

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

@Suppress("DEPRECATION")
class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        Timber.d(throwable.toString())
    }
}
