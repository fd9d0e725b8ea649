/*
 * Forwards the visit-completed Boolean to the optional callback; nothing happens when it is null.
 */
package co.quarira.mobilemanagebac.RNModules

internal class TLManagerVisitCompletedFallback(private val completed: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(new: Boolean){
        completed?.invoke(new)
    }
}
