/*
 * A single shared action that does nothing when invoked.
 */
package app.classselection

object EmptyUnitAction : Function0<Unit> {
    override fun invoke() {
    }
}
