/*
 * A shared no-argument function object whose invoke does nothing.
 */
package app.session

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
