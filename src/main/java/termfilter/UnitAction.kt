/*
 * A shared action that does nothing when it is invoked.
 */
package termfilter

internal object UnitAction : Function0<Unit> {
    override fun invoke() {
    }
}
