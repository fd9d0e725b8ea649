/*
 * Shows the upcoming header and grid only when there are items, and builds an UpcomingListAdapter
 * with the fragment's time zone manager that routes item clicks to OverviewActionCallbacks.
 */
package overview.observers

import app.ui.listeners.OnViewMenuClickListener
import app.util.extension.setGridLayout
import app.util.extension.setVisible
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import upcoming.UpcomingListAdapter

internal suspend fun collectUpcomingList(fragment: OverviewFragment, upcomingItems: List<UpcomingEntity>) {
    fragment.ensureViewCreated()
    val binding = fragment.binding
    binding.llTitleUpcoming.also {
        it.setVisible(upcomingItems.isNotEmpty())
        // Header clicks go to OnViewMenuClickListener with 3 and the fragment; the listener is set
        // even when the header is hidden.
        it.setOnClickListener(OnViewMenuClickListener(3, fragment))
    }
    binding.rvUpcoming.also {
        it.setVisible(upcomingItems.isNotEmpty())
        it.setGridLayout(fragment.deviceManager.isTablet(), 2)
        // The adapter is replaced on each emission; null is assigned when the view has no context.
        it.adapter = if (it.context != null) {
            UpcomingListAdapter(
                entities = upcomingItems,
                context = fragment.requireContext(),
                itemClickListener = OverviewActionCallbacks(fragment),
                timeZoneConfigurationManager = fragment.timeZoneConfigurationManager
            )
        } else null
    }
}
