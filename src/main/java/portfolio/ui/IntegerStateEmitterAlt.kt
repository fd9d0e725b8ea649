/*
 * Hands each Int emitted into this collector to callback; emit returns once callback does.
 */
package portfolio.ui

import kotlinx.coroutines.flow.FlowCollector

class IntegerStateEmitterAlt(
    val callback: (Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        callback(value)
    }
}
