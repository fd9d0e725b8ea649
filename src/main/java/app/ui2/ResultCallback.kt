/*
 * Single-method callback that delivers a result; as a fun interface, it accepts lambdas.
 */
package app.ui2

fun interface ResultCallback<T> {

    fun onResult(result: T)
}
