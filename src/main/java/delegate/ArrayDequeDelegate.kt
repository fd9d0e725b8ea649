package delegate

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate holding one [ArrayDeque], created empty and kept for the owner's lifetime.
 */
class ArrayDequeDelegate<T> : ReadOnlyProperty<Any?, ArrayDeque<T>> {
    private val deque = ArrayDeque<T>()

    /**
     * Every read returns the same instance, so changes persist between accesses.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): ArrayDeque<T> = deque
}
