/*
 * Wraps a continuation so that it reports another coroutine context, while resumptions pass to the
 * delegate unchanged. As a stack frame it points to the delegate and gives no trace element of its
 * own.
 */
package flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
