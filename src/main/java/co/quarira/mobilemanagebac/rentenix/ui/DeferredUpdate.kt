/*
 * Action that, when invoked, runs the fragment's runTLManagerInit.
 */
package co.quarira.mobilemanagebac.rentenix.ui

class DeferredUpdate(
    private val fragment: RentenixFragment
) : () -> Unit {
    override fun invoke() {
        fragment.runTLManagerInit()
    }
}
