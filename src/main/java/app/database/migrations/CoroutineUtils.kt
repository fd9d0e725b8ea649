/*
 * Provides small coroutine helpers shared by other code. One helper runs a flow-collector block
 * and keeps the original cause attached to any new failure. Another allocates generic arrays, one
 * registers a select timeout clause, and one nulls out a slot range. The last starts a suspending
 * block in the caller's frame with a context's thread-local state applied, then restores that
 * state. Each helper stands alone, and none keeps state between calls.
 */
package app.database.migrations

import com.google.android.gms.internal.measurement.ca_2
import flow.internal.ContextContinuation
import holders.ResourceHolder
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import threading.restoreThreadContext
import threading.updateThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object CoroutineUtils : ResourceHolder {

    // Runs block and attaches cause as suppressed to any exception it throws.
    suspend fun <T> FlowCollector<T>.runWithCause(
        block: suspend FlowCollector<T>.(Throwable?) -> Unit,
        cause: Throwable?
    ) {
        try {
            block(cause)
        } catch (e: Throwable) {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the identity check stops a rethrown cause from replacing the real error.
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }

    /**
     * A negative n fails here with a clear message instead of a NegativeArraySizeException from
     * the allocation; n = 0 yields an empty array.
     */
    inline fun <T : Any?> createArray(n: Int): Array<T> {
        if (n < 0) throw IllegalArgumentException("capacity must be non-negative.")
        return arrayOfNulls<Any?>(n) as Array<T>
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> SelectBuilder<T>.selectTimeout(time: Long, block: suspend () -> T) {
        // The block runs only if no other clause of the same select is chosen within time
        // milliseconds.
        onTimeout(time, block)
    }

    /**
     * Clears the half-open range [from, to); when from >= to nothing is written.
     */
    fun fillNull(from: Int, to: Int, array: Array<Any?>) {
        for (i in from until to) array[i] = null
    }

    // Starts block in the current frame with the thread context of the given context applied.
    suspend fun <V, R> withThreadContext(
        context: CoroutineContext,
        value: V,
        countOrElement: Any?,
        block: suspend (V) -> R
    ): R = suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldValue = updateThreadContext(context, countOrElement)
        // updateThreadContext returned the previous state, and it must be handed back unchanged so
        // the thread ends up as it was before the call.
        try {
            // This returns when the block first suspends or completes, so the finally restores the
            // thread state at that point, even if the block throws synchronously.
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }

    /**
     * Nothing is cached here, so every call re-evaluates the delegated chain.
     */
    override fun get(): Any? {
        return ca_2.c.a().k()
    }
}
