package co.quarira.mobilemanagebac.activities

import androidx.viewpager2.widget.ViewPager2

/** Forwards view pager page changes to the activity  */
class TLPageChangeCallback(private val activity: TLActivity) : ViewPager2.OnPageChangeCallback() {

    /** Handle page scrolling - and complete changes on settled */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Finishing the change only once scrolling settles avoids running it for every frame of a
        // swipe, and posting defers it past this callback.
        if (state == ViewPager2.SCROLL_STATE_IDLE) activity.tlManager?.postOnMainThread {
            activity.afterPageChanged()
        }
    }

    /** Start page changes on selected */
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // A page selection starts the change before the scroll has settled.
        activity.viewPagerPositionChanged(position)
    }
}
