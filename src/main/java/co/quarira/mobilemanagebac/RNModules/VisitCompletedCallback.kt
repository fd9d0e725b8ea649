/*
 * Adapts a no-argument action to a Boolean callback and ignores the executed flag.
 */
package co.quarira.mobilemanagebac.RNModules

internal class VisitCompletedCallback(private val sendCompletedEvent: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(executed: Boolean) {
        sendCompletedEvent()
    }
}
