/*
 * Draws a divider drawable beneath every visible RecyclerView item, indented from the start,
 * during onDraw so the items are painted over it.
 */
package app.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.extension.dpToPx
import co.quarira.mobilemanagebac.R

class DrawableDividerDecoration(context: Context): RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.divider)
    /**
     * If dpToPx(64) yields 192, then on a 1080 px wide list with no padding each divider spans x
     * 192 to 1080.
     */
    private val startPadding: Int = dpToPx(64)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + startPadding
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        // When the drawable resource cannot be loaded, nothing is drawn.
        divider?.let {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                it.setBounds(left, top, right, top + it.intrinsicHeight)

                it.draw(c)
            }
        }
    }
}
