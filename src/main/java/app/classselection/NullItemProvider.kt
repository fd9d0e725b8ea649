/*
 * Maps each index to null but reads the element first, so an out-of-range index still throws.
 */
package app.classselection

class NullItemProvider(
    private val item: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        item[index]
        return null
    }
}
