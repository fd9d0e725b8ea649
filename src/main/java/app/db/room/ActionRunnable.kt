/*
 * Runs one of several unrelated actions chosen by the integer action, casting context to the type
 * that case expects, so a wrong pairing throws ClassCastException only when run is called. Case 0
 * removes ctx.e from tracker.j and, when a value on tableTracker drops from 1 to 0, calls
 * tracker.d with the writable database. Each other case calls one method on a UI object or passes
 * it to a static helper of its class. Action 3, negative values and values above 8 all fall to the
 * else branch.
 */
package app.db.room

import androidx.room.e_2

import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraFragment
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView

import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.internal.views.utils.Zoomer
import com.pspdfkit.ui.audio.AudioView
import com.pspdfkit.ui.contentediting.ContentEditingStylingBar
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem

import reactive.CompletionObserver

class ActionRunnable(
    val action: Int,
    val context: Any,
) : Runnable {

    override fun run() {
            when (action) {
                0 -> {
                    val ctx = context as e_2
                    val tracker = ctx.b
                    val observer = ctx.e
                    // The removal happens under the lock on j and yields null when ctx.e was not
                    // there, in which case nothing else runs.
                    val wrapper = synchronized(tracker.j) {
                        tracker.j.remove(observer)
                    }
                    if (wrapper != null) {
                        val tableTracker = tracker.i
                        // Copied so the loop below works on its own array, not on wrapper.b
                        // itself.
                        val tableIds = wrapper.b.copyOf()
                        var needsSync = false
                        synchronized(tableTracker) {
                            for (tableId in tableIds) {
                                // A table whose last observer goes away needs its triggers synced.
                                if (tableTracker.a[tableId]-- == 1L) {
                                    needsSync = true
                                    tableTracker.d = true
                                }
                            }
                        }
                        // The writable database is fetched only after both locks are released, and
                        // the call is skipped while the database is closed, which leaves the flag
                        // on tableTracker set.
                        if (needsSync) {
                            val database = tracker.a
                            if (database.isOpen()) {
                                tracker.d(database.openHelper().getWritableDatabase())
                            }
                        }
                    }
                }
                1 -> {
                    val self = context as LorvoTraFragment
                    // Reading value creates the lazy view model if it does not exist yet.
                    self.activityViewModelLazy.value.isBusy = false
                }
                2 -> {
                    val self = context as MaterialCalendarView
                    self.refresh()
                }
                4 -> {
                    val self = context as ContentEditingStylingBar
                    self.unbindController()
                }
                5 -> {
                    val self = context as CompletionObserver
                    self.onComplete()
                }
                6 -> {
                    val self = context as DocumentView
                    DocumentView.c(self)
                }
                7 -> {
                    val self = context as Zoomer
                    Zoomer.a(self)
                }
                8 -> {
                    val self = context as AudioView
                    AudioView.c(self)
                }
                else -> {
                    val self = context as ContextualToolbarMenuItem
                    ContextualToolbarMenuItem.a(self)
                }
            }
    }
}
