/*
 * Shows one page of calendar events as either a grid list or a day view, picked by the view mode
 * that the parent fragment's shared CalendarViewModel holds. On view creation it hides everything
 * except the progress bar and sets up the grid. It then collects the presenter's results, the
 * parent's view mode and the presenter's messages while the view lifecycle is started, and every
 * view-mode change triggers a full re-render. renderEvents draws whatever eventList currently
 * holds. The presenter observes the fragment lifecycle from onViewCreated until onDestroyView.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import app.calendar.data.CalendarViewMode
import app.ui2.ResultCallback
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel
import co.quarira.mobilemanagebac.calendar.viewModel.PageViewModel
import co.quarira.mobilemanagebac.databinding.CalendarPageFragmentBinding
import app.network.DeviceInfoTracker
import extensions.addGridSpacing
import extensions.dpToPx
import app.util.extension.getViewLifecycle
import app.util.extension.getViewLifecycleScope
import extensions.setupGridLayout
import extensions.showMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CalendarPageFragment : CalendarPageFragmentBase() {

    @Inject
    lateinit var deviceManager: DeviceInfoTracker
    override val presenter: PageViewModel by viewModels()

    private val binding by viewBinding(CalendarPageFragmentBinding::bind)

    /**
     * Scoped to the parent fragment, so the view mode is shared with the parent;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    internal val calendarViewModel: CalendarViewModel by viewModels({ requireParentFragment() })
    internal var viewMode: CalendarViewMode = CalendarViewMode.LIST

    internal val eventList = ArrayList<CalendarEventPageEntity>()
    /**
     * The same callback goes to both the adapter and the day view, so a click from either view
     * reaches onEventClicked.
     */
    private val eventClickListener = ResultCallback<CalendarEventPageEntity>(::onEventClicked)


    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver call at the end of onViewCreated, so the observer is removed
        // each time the view is destroyed.
        lifecycle.removeObserver(presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            llEmptyView.isGone = true
            progressBar.root.isVisible = true
            recyclerView.isGone = true
            dayView.isGone = true
            recyclerView.apply {
                setupGridLayout(deviceManager.isTablet())
                addGridSpacing(
                    deviceManager.isTablet(),
                    spacing = 12.dpToPx(),
                    includeEdge = true
                )
                adapter = CalendarEventAdapter(
                    clickListener = eventClickListener,
                    context = requireContext()
                )
            }
        }

        // Seeds the mode right away, because the collectors below deliver values only once the
        // view lifecycle reaches STARTED.
        viewMode = calendarViewModel.viewTypeState.value

        // Collectors run only while the view lifecycle is at least started
        presenter.resultState
            .flowWithLifecycle(getViewLifecycle())
            .onEach(EventsResultCollector(this))
            .launchIn(getViewLifecycleScope())
        calendarViewModel.viewTypeState
            .flowWithLifecycle(getViewLifecycle())
            .onEach {
                viewMode = it
                // Passing true rebinds data as well as visibility, so both the grid and the day
                // view are refilled after a mode switch.
                renderEvents(true)
            }
            .launchIn(getViewLifecycleScope())
        presenter.messagesView
            .flowWithLifecycle(getViewLifecycle())
            .onEach { showMessage(it) }
            .launchIn(getViewLifecycleScope())

        lifecycle.addObserver(presenter)
    }

    private fun onEventClicked(entity: CalendarEventPageEntity) {
        // An event with an empty url emits an error string resource through the presenter instead
        // of opening a page.
        if (entity.url.isEmpty()) {
            presenter.launchSafely { presenter.codes.emit(R.string.error_event_empty_url) }
        } else openUrl(entity.url)
    }


    fun renderEvents(
        setDataToView: Boolean
    ) = with(binding) {
        progressBar.root.isGone = true
        // An empty list shows the empty view in every mode, and any previous items stay in the
        // adapter.
        if (eventList.isEmpty()) {
            llEmptyView.isVisible = true
            recyclerView.isGone = true
            dayView.isGone = true
        } else {
            llEmptyView.isGone = true
            when (viewMode) {
                CalendarViewMode.DAY ->{
                    recyclerView.isGone = true
                    dayView.isVisible = true
                    dayView.scrollToFirstEvent()
                }
                CalendarViewMode.LIST -> {
                    recyclerView.isVisible = true
                    dayView.isGone = true
                }
                else -> Unit
            }
            // When this is false, only visibility changes, and the grid and day view keep their
            // earlier data.
            if (setDataToView) {
                eventList.forEach {
                    // Icons load only while the fragment has a context; once it is detached,
                    // loading is skipped.
                    context?.let { context ->
                        it.loadIcon(context)
                    }
                }
                (recyclerView.adapter as? CalendarEventAdapter)?.apply {
                    // The adapter's items are replaced wholesale and every row is redrawn, with no
                    // diffing.
                    items.clear()
                    items.addAll(eventList)
                    notifyDataSetChanged()
                }
                dayView.run {
                    // The day view gets the full list in every mode, together with the presenter's
                    // current day and time zone, so it already holds data when the mode switches
                    // to DAY.
                    setData(
                        presenter.currentDay.value,
                        presenter.timeZoneConfigurationManager.getTimeZone(),
                        eventList,
                        eventClickListener,
                        ViewTypeToggleListener(this@CalendarPageFragment),
                    )
                }
            }
        }
    }

    companion object
}
