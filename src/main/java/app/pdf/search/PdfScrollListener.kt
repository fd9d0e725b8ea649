/*
 * Hides the soft keyboard of whichever view has focus in the preview activity as soon as its list
 * starts moving.
 */
package app.pdf.search

import android.view.View
import android.widget.AbsListView
import app.util.extension.hideKeyboard
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity

internal class PdfScrollListener(
    private val activity: PdfPreviewActivity
) : AbsListView.OnScrollListener {

    override fun onScroll(view: AbsListView, index: Int, lastIndex: Int, totalCount: Int) {}

    override fun onScrollStateChanged(view: AbsListView, i: Int) {
        // State 0 is AbsListView's SCROLL_STATE_IDLE, so touch scrolling and flinging both hide
        // the keyboard.
        if (i != 0) {
            activity.currentFocus?.let(View::hideKeyboard)
        }
    }
}
