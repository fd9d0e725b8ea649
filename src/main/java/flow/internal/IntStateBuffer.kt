/*
 * Int StateFlow over an r30.a1_2 buffer built with DROP_OLDEST overflow. init hands the initial
 * value to b, and value reads the slot at the wrapped end index while holding this object's lock.
 */
package flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow

class IntStateBuffer(initialValue: Int) : r30.a1_2<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {
    init {
        b(initialValue)
    }

    override val value: Int
        get() = synchronized(this) {
            val buffer = n!!
            (buffer[(o + (o() + q - o).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt() // last
        }
}
