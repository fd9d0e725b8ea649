/*
 * Passes the Boolean on to the optional completion callback unchanged, or does nothing without
 * one.
 */
package co.quarira.mobilemanagebac.RNModules

internal class TLManagerVisitCompletedForward(private val completed: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(new: Boolean){
        completed?.invoke(new)
    }
}
