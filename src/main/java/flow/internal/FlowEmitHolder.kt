package flow.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kept in a single object so every caller reuses one function reference instead of building a new
 * one.
 */
public object FlowEmitHolder {
    // The suspending emit, seen as a plain function that takes its continuation explicitly.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val emitFunction: Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?> =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
