/*
 * Draws the theme's list divider over the bottom of every visible RecyclerView item, shifted right
 * by insetStart and tinted a single color.
 */
package app.ui.base

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarira.mobilemanagebac.R

class InsetListDividerDecoration(val insetStart: Int) : RecyclerView.ItemDecoration() {

    val insetTop: Int = 0
    val insetRight: Int = 0
    val insetBottom: Int = 0
    /**
     * The color and remaining insets are fixed at null and zero, so the divider always uses
     * R.color.separator and only insetStart indents it.
     */
    val color: Int? = null

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val dividerColor = color ?: ContextCompat.getColor(parent.context, R.color.separator)

        val typedArray = parent.context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val systemDrawable: Drawable? = typedArray.getDrawable(0)
        systemDrawable?.let { drawable ->
            val insetDrawable = InsetDrawable(drawable, insetStart, insetTop, insetRight, insetBottom)
            typedArray.recycle()

            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + insetDrawable.intrinsicHeight
                insetDrawable.setBounds(left, top, right, bottom)

                // SRC mode replaces the drawable's own pixels with dividerColor, so the theme's
                // divider only supplies shape and height.
                insetDrawable.colorFilter = PorterDuffColorFilter(dividerColor, PorterDuff.Mode.SRC)
                insetDrawable.draw(canvas)
            }
        }
    }
}
