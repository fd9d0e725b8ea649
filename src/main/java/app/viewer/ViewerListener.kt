/*
 * Implements several listener interfaces in one class; kind chooses the behaviour only in apply,
 * onMenuItemClick and run, while the other callbacks ignore it. Each callback casts target to the
 * type it needs, so a listener must be built with a target that matches the callbacks reaching it.
 * The display callback sets frame timings, the menu callback can send a filter list, and page
 * rendering empties a list.
 */
package app.viewer

import app.viewer.i_2
import android.view.Display
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.FilterEntity
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFragment
import com.pspdfkit.document.DocumentActionListener
import com.pspdfkit.document.html.HtmlToPdfConverter
import com.pspdfkit.internal.annotations.note.toolbar.NoteEditorToolbarManager
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator
import com.pspdfkit.internal.views.page.handler.ContentEditingModeHandler
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfReaderView
import com.pspdfkit.ui.PopupToolbar
import com.pspdfkit.ui.special_mode.manager.FormManager
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem
import java.io.File
import app.mapping.FilterListHolder

class ViewerListener(private val kind: Int, private val target: Any) : t5.d_2,
    j6.m_2.c_2.a_2,
    Toolbar.OnMenuItemClickListener,
    AnnotationRenderingCoordinator.OnPageRenderedListener,
    PopupToolbar.OnPopupToolbarItemClickedListener,
    PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable,
    o10.e_2 {

    override fun a(display: Display?) {
        val helper = target as j6.m_2
        if (display != null) {
            // Frame period in nanoseconds: a 60 Hz display gives 1E9 / 60 = 16666666, and l is 80
            // percent of that by integer division, 16666666 * 80 / 100 = 13333332.
            helper.k = (1E9 / display.refreshRate).toLong()
            helper.l = helper.k * 80L / 100L
        } else {
            t5.m_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Refresh rate unknown: both timings are marked as unset
            helper.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }

    override fun accept(o: Any?) {
        (o as i_2.a_2).e(target as Exception)
    }

    override fun apply(o: Any?): Any? {
        // Kind 0 converts with a file, and every other kind passes the input as a string to the
        // reader view.
        return when (kind) {
            0 -> HtmlToPdfConverter.l(target as HtmlToPdfConverter, o as File)
            else -> PdfReaderView.a(target as PdfReaderView, o as String)
        }
    }

    override fun onItemClicked(item: PopupToolbarMenuItem?): Boolean {
        return ContentEditingModeHandler.h(target as ContentEditingModeHandler, item)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (kind) {
            2 -> {
                val fragment = target as AllaLioFragment
                // Only the filter item is handled; other items return false so the click is not
                // consumed, and a null item throws here.
                if (item!!.itemId == R.id.filter) {
                    val model = fragment.viewModel
                    // Builds one entry per filter type, each flagged when its type is among the
                    // selected ones, then sends the whole list as a single event.
                    val list = model.filterTypes.map {
                        FilterEntity(null, model.selectedFilterTypes().contains(it), 0, null, it.id, it.nameRes, null, 157)
                    }
                    model.sendEvent(FilterListHolder(list))
                    true
                } else {
                    false
                }
            }
            else -> NoteEditorToolbarManager.a(target as NoteEditorToolbarManager.OnToolbarItemClickedListener, item)
        }
    }

    /**
     * Empties the list each time a page finishes rendering.
     */
    override fun onPageRendered() {
        (target as MutableList<*>).clear()
    }

    override fun run(view: DocumentView?) {
        // Kind 6 reports to a form-element listener, and any other kind reports to a document
        // action listener.
        when (kind) {
            6 -> PdfFragment.F(target as FormManager.OnFormElementUpdatedListener, view)
            else -> PdfFragment.p(target as DocumentActionListener, view)
        }
    }
}
