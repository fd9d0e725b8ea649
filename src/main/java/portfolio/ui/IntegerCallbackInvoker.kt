/*
 * Binds an Int to a callback, giving a no-argument function that passes the stored value.
 */
package portfolio.ui

internal class IntegerCallbackInvoker(
    val value: Int,
    val callback: (Int) -> Unit,
) : () -> Unit {

    override fun invoke() {
        callback(value)
    }

}
