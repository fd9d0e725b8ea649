package app.discussion.ui

import kotlin.jvm.internal.Lambda

/**
 * A tiny Function1 adapter that reproduces:
 * { index -> mapper(items[index]) }
 */
class IndexedListFunction(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {

    /**
     * An index outside items throws before mapper is called.
     */
    override fun invoke(index: Int): Any? {
        val element = items[index]
        return mapper.invoke(element)
    }



}
