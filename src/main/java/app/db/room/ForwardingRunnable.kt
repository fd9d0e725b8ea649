/*
 * Dispatches on action like ActionRunnable, but each case also casts actionParameter to the type
 * it needs and passes it on along with context. Case 0 sends a copy of an array of table names to
 * the entries of tracker.j. The other cases hand both values to a static helper of the context's
 * class. Any action other than 0 to 3 goes to the else branch.
 */
package app.db.room

import android.graphics.RectF

import androidx.room.e_2

import co.quarira.mobilemanagebac.calendar.ui.DayView

import com.pspdfkit.instant.document.InstantPdfDocument
import com.pspdfkit.instant.internal.listeners.InstantDocumentListenerMainThreadDelegate
import com.pspdfkit.internal.views.page.PageEditor
import com.pspdfkit.ui.inspector.InspectorViewsContainer
import com.pspdfkit.ui.inspector.PropertyInspector

class ForwardingRunnable(
    val action: Int,
    val context: Any,
    val actionParameter: Any,
) : Runnable {

    override fun run() {
            when (action) {
                0 -> {
                    val ctx = context as e_2
                    val tables = actionParameter as Array<String>
                    // Every entry gets this one copy, so later changes to the caller's array do
                    // not reach the wrappers.
                    val actualParameter = tables.copyOf()
                    val tracker = ctx.b
                    synchronized(tracker.j) {
                        // The calls to wrapper.b run while j is locked, so code that also locks j
                        // cannot change its entries during the pass.
                        for ((observer, wrapper) in tracker.j) {
                            // Remote observers are not notified here.
                            if (observer !is e_2.a) {
                                wrapper.b(actualParameter)
                            }
                        }
                    }
                }
                1 -> {
                    val self = context as DayView
                    val action = actionParameter as () -> Unit

                    DayView.layoutEvents(self, action)
                }
                2 -> {
                    val self = context as InstantDocumentListenerMainThreadDelegate
                    val instantDocument = actionParameter as InstantPdfDocument

                    InstantDocumentListenerMainThreadDelegate.h(self, instantDocument)
                }
                3 -> {
                    val self = context as PageEditor
                    val rect = actionParameter as RectF

                    PageEditor.a(self, rect)
                }
                else -> {
                    val self = context as PropertyInspector
                    val routedEvent = actionParameter as InspectorViewsContainer

                    PropertyInspector.c(self, routedEvent)
                }
            }
    }
}
