/*
 * Runs after a visit may proceed, and does nothing when done is false. It may bump the visit
 * request id, then tells the activity before the location changes and sends a Visit event.
 */
package co.quarira.mobilemanagebac.RNModules

import co.quarira.mobilemanagebac.ui.activities.TLActivity

import java.net.URL

import kotlin.jvm.internal.Ref

internal class TLManagerSendVisitCompletion( private val invalidateCurrentVisitId: Boolean,
                                            private val manager: TLManager,
                                            private val mainActivity: TLActivity,
                                            private val url: URL?,
                                            private val newParams: Ref.ObjectRef<HashMap<String, Any>?>) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        if (done) {
            if (invalidateCurrentVisitId) {
                // Incrementing _visitRequestId makes the previous id stale, so 3 becomes 4.
                manager._visitRequestId = manager._visitRequestId + 1
            }
            mainActivity.beforeVisitLocation(url?.toString())
            // newParams is read through its Ref at call time, so any value assigned before then is
            // sent.
            manager.sendEvent(RNTLEvent.Visit,newParams.element)
        }
    }
}
