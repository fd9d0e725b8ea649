/*
 * Wraps an (Int) -> Unit lambda in a named class and forwards each call.
 */
package app.base

class IntCallback(private val callback: (Int) -> Unit) : ((Int) -> Unit) {
    override fun invoke(value: Int) {
        callback.invoke(value)
    }
}
