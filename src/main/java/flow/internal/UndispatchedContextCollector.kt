/*
 * Wraps a collector for one fixed context. State from t30.y_2.b is computed once, and each emit
 * passes that state, the value and a forwarding lambda to de.e_2.f.
 */
package flow.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class UndispatchedContextCollector<T>(
    private val collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {

    private val contextState = t30.y_2.b(context)
    private val emitRef: suspend (T) -> Unit = { value ->
        collector.emit(value)
    }

    override suspend fun emit(value: T): Unit = de.e_2.f(context, value, contextState, emitRef)
}
