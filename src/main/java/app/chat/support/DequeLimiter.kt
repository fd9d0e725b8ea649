/*
 * Property delegate that keeps an ArrayDeque at no more than maxSize (25) items, dropping the
 * oldest entries from the front on every read and every assignment.
 */
package app.chat.support

import timber.log.Timber
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class DequeLimiter : ReadWriteProperty<Any?, ArrayDeque<Any>> {

    val maxSize = 25

    private var items: ArrayDeque<Any> = ArrayDeque(maxSize)

    private fun trimToLimit() {
        while (items.size > maxSize) {
            items.removeFirst().also {
                Timber.d("dequeLimiter removed $it")
            }
        }
    }

    /**
     * Items a caller adds to the returned deque are only trimmed on the next read.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): ArrayDeque<Any> {
        trimToLimit()
        return items
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: ArrayDeque<Any>) {
        items = value
        trimToLimit()
    }

}
