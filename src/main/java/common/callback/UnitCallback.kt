/*
 * Shared no-op callback that can be used wherever a () -> Unit is expected.
 */
package common.callback

object UnitCallback : () -> Unit {
    override fun invoke() = Unit
}
