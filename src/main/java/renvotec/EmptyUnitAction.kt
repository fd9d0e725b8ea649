/*
 * A shared no-argument callback that does nothing when invoked.
 */
package renvotec

object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
