/*
 * NestedScrollView with an optional height cap. Once setMaxHeight receives a positive value,
 * onMeasure replaces the parent's height spec with AT_MOST that value.
 */
package app.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class MaxHeightScrollView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : NestedScrollView(context, attrs, defStyleAttr) {

    private var maxHeight = -1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Zero or negative values, including the initial -1, keep the parent's spec; for example,
        // 300 gives AT_MOST 300 even when the parent allowed more.
        val measureSpecAtMostHeight = maxHeight.takeIf { it > 0 }?.let {
            View.MeasureSpec.makeMeasureSpec(it, View.MeasureSpec.AT_MOST)
        } ?: heightMeasureSpec

        super.onMeasure(widthMeasureSpec, measureSpecAtMostHeight)
    }

    /**
     * Doesn't request layout, so the cap applies from the next measure pass.
     */
    fun setMaxHeight(height: Int) {
        maxHeight = height
    }
}
