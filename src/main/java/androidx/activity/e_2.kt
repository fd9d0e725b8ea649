/*
 * Runs one of several unrelated actions chosen by b on the object c, casting c to the type that
 * case needs. A c of another type makes run throw ClassCastException. Any b outside 0 to 7,
 * negative values included, reaches the last branch, which completes c as a
 * CompletionSource.Emitter.
 */
package androidx.activity

import adapters.RowAdapter
import analytics.AnalyticsCollector
import animation.AnimationController
import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.pspdfkit.ui.redaction.RedactionView
import com.pspdfkit.ui.thumbnail.PdfStaticThumbnailBar
import emitters.CompletionSource
import events.ListenerEvent

class e_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    ) : Runnable {

    override fun run() {
        val index = b
        val reference = c
        when (index) {
            0 -> {
                (reference as k).invalidateMenu()
            }
            1 -> {
                val collector = reference as AnalyticsCollector
                // One event time serves as both the send's time and the ListenerEvent's time.
                // Listeners are released only after the send.
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1028, ListenerEvent(1, eventTime))
                collector.listeners.release()
            }
            2 -> {
                (reference as AnimationController).refresh()
            }
            3 -> {
                reference as RowAdapter
                throw NullPointerException()
            }
            4 -> {
                val auxiliaryView = reference as AuxiliaryView
                auxiliaryView.update()
            }
            5 -> {
                val settleRunnable = reference as SideSheetBehavior.c_2
                // b is cleared first. If the drag helper still reports settling, a is called again
                // with settleRunnable.a; otherwise the state is set to that value only when
                // behavior.h is 2.
                settleRunnable.b = false
                val behavior = settleRunnable.`this$0`
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.settle()) {
                    settleRunnable.a(settleRunnable.a)
                } else if (behavior.h == 2) {
                    behavior.setStateInternal(settleRunnable.a)
                }
            }
            6 -> {
                RedactionView.f(reference as RedactionView)
            }
            7 -> {
                PdfStaticThumbnailBar.b(reference as PdfStaticThumbnailBar)
            }
            else -> {
                ((reference as io.reactivex.rxjava3.core.b_2) as CompletionSource.Emitter).complete()
            }
        }
    }
}
