/*
 * Renders the home calendar widget from a list of event pages. It refreshes the fragment UI and
 * switches the empty-state views against the recycler. For a non-empty list, it sets a grid
 * layout, an adapter over the first row and a footer counting the rest. Null and empty lists are
 * handled the same way.
 */
package app.home.child

import extensions.dpToPx
import app.util.extension.isLandscape
import app.util.extension.setGridLayout
import app.util.extension.setLayoutManager
import app.util.extension.setVisible
import calendar.adapter.CalendarEventAdapter
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.home.ui.HomeFragment

class ChildListRenderer(private val fragment: HomeFragment) {
    suspend fun invoke(list: List<CalendarEventPageEntity>?) {
        with(fragment) { updateUi() }
        val isEmpty = list.isNullOrEmpty()
        with(fragment.binding.calendarWidget) {
            ivEmpty.setVisible(isEmpty)
            tvEmpty.setVisible(isEmpty)
            recyclerView.setVisible(!isEmpty)
            // Row width is 4 items in landscape and 3 in portrait; for example, 7 items in
            // portrait show 3, and the footer reads "+ 4" followed by the more string.
            val spanCount = if (isLandscape(fragment.activity)) 4 else 3
            cvFooter.apply {
                // For null or empty lists, hides the footer and returns from invoke early, so no
                // layout or adapter is set; the null check also lets list be used as non-null
                // below.
                if (isEmpty || list == null) setVisible(false).also { return }
                val isLarge = isLandscape(fragment.activity) && list.size > 1
                // Two grid spans are used only in landscape with more than one item; otherwise
                // one.
                val gridSpan = if (isLarge) 2 else 1
                recyclerView.setGridLayout(fragment.helper.isTablet(), gridSpan, 4.dpToPx(), false)
                recyclerView.setLayoutManager(fragment.helper.isTablet(), gridSpan)
                // Only the first row is shown; the footer counts the rest
                val isMoreButtonShown = list.size - spanCount > 0
                recyclerView.adapter = CalendarEventAdapter(
                    list.subList(0, if (isMoreButtonShown) spanCount else list.size),
                    fragment.binding.root.context,
                    ViewPressAction(this@with)
                )
                setVisible(isMoreButtonShown)
                if (isMoreButtonShown) {
                    tvMore.text = "+ ${list.size - spanCount} ${fragment.getString(R.string.more)}"
                }
            }
        }
    }
}
