/*
 * Spaces ViewPager2 pages apart by shifting each page along the pager's axis in proportion to its
 * position. transformPage finds the owning pager to choose between horizontal and vertical offset.
 */
package co.quarira.mobilemanagebac.ui.components.viewpager

import android.view.View

import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class MBMarginPageTransformer(
    @Px private val marginPx: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(
        page: View,
        position: Float
    ) {
        val viewPager = requireViewPager(page)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // Horizontal offset is mirrored for right-to-left layouts
            page.translationX = if (page.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                -(marginPx * position)
            } else {
                // With marginPx 16, a page at position 1 moves 16px right, or 16px left in RTL,
                // and a page at -0.5 moves 8px the other way.
                marginPx * position
            }
        } else {
            page.translationY = marginPx * position
        }
    }

    /**
     * ViewPager2 hosts pages inside an inner RecyclerView, so the pager is the page's grandparent;
     * any other hierarchy throws.
     */
    private fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent

        if (parent is RecyclerView && parentParent is ViewPager2) {
            return parentParent
        }

        throw IllegalStateException(
            "Expected the page view to be managed by a ViewPager2 instance."
        )
    }
}
