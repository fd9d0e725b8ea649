/*
 * Does one of three jobs chosen by `case`. Case 0 reports a session error for a period to the
 * forwarder owner's event listener. Case 1 asks an auxiliary view's adapter to visit a location
 * with an action. Any other value forwards an instant document and its state to the main-thread
 * delegate. The third slot is typed Serializable and is cast to an Exception, a String or an
 * InstantDocumentState depending on the branch.
 */
package app.callbacks

import android.util.Pair

import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView

import com.pspdfkit.instant.document.InstantDocumentState
import com.pspdfkit.instant.document.InstantPdfDocument
import com.pspdfkit.instant.internal.listeners.InstantDocumentListenerMainThreadDelegate

import source.Source

import java.io.Serializable

class NotifyRunnable(@JvmField val `object`: Any?, @JvmField val `object2`: Any?, @JvmField val `object3`: Serializable?, @JvmField val `case`: Int) : Runnable {

    override fun run() {
        if (`case` == 0) {
            val forwarder = `object` as SourceList.EventForwarder
            @Suppress("UNCHECKED_CAST") val pair = `object2` as Pair<Int, Source.PeriodId>
            val error = `object3` as Exception
            forwarder.owner.eventListener.onSessionError(pair.first, pair.second, error)
        } else if (`case` == 1) {
            val view = `object` as AuxiliaryView
            val location = `object2` as String
            val action = `object3` as String
            // When the view has no adapter, the visit request is dropped.
            view.adapter?.visitProposedToLocationWithAction(location, action)
        } else {
            InstantDocumentListenerMainThreadDelegate.c(
                `object` as InstantDocumentListenerMainThreadDelegate,
                `object2` as InstantPdfDocument,
                `object3` as InstantDocumentState
            )
        }
    }
}
