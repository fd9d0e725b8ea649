package app.discussion.ui

import kotlin.jvm.internal.Lambda

/**
 * A small Function1<Int, Any?> implementation that behaves like:
 * { index -> mapper(items[index]) }
 */
class IndexedNullListFunction(
    private val mapper: ReturnNullFunction,
    private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {

    /**
     * mapper always returns null, so this returns null for any index that is in range. An
     * out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? {
        val element = items[index]
        return mapper(element)
    }
}
