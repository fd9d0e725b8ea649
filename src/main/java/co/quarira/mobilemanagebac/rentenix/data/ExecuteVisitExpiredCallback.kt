/*
 * Deferred action passing an executeVisit session-expired message to the main activity's
 * onFileChooserOpen, skipped without an activity.
 */
package co.quarira.mobilemanagebac.rentenix.data

internal class ExecuteVisitExpiredCallback(
    private val provider: RentenixManagerProvider
) : () -> Unit {
    override fun invoke() {
        provider._mainActivity?.onFileChooserOpen("executeVisit session has expired" , false )
    }
}
