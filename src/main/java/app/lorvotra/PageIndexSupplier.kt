/*
 * A function object that returns the index it was built with on every call.
 */
package app.lorvotra

class PageIndexSupplier(
    private val index: Int
) : () -> Int {

    override fun invoke(): Int {
        return index
    }
}
