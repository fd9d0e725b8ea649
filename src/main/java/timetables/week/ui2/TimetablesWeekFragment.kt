/*
 * Shows a swipeable set of week pages, one per week from a start to an end, and keeps it in step
 * with the direct parent's day/week view model and the grandparent's calendar view model. The
 * parent's state supplies today's week index and the total week count, and consumeState then
 * builds the pager adapter and jumps to the current week. Page swipes flow back through
 * WeekPageChangeCallback. A showToday flag on the parent's state becomes a ShowTodayEvent, which
 * scrolls the pager and clears the flag.
 */
package timetables.week.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.StateViewModel
import app.base.UiEvent
import app.base.UiState
import app.event.ShowTodayEvent
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel.TimetablesWeekUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel.TimetablesWeekViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel
import co.quarira.mobilemanagebac.databinding.TimetablesWeekFragmentBinding
import app.util.extension.launchAndCollect
import by.kirich1409.viewbindingdelegate.viewBinding

class TimetablesWeekFragment : BaseViewModelFragment<TimetablesWeekViewModel, TimetablesWeekUiState>(R.layout.timetables_week_fragment) {

    // Binding created from the fragment's root view
    private val binding by viewBinding(TimetablesWeekFragmentBinding::bind)

    /**
     * Scoped to this fragment; its state holds currentWeek and weeksFromStartToEnd, where -1 means
     * not yet known.
     */
    val weekViewModel by viewModels<TimetablesWeekViewModel>()

    /**
     * Shared with the grandparent fragment, so this fragment must sit two fragment levels below it
     * or requireParentFragment throws.
     */
    val calendarViewModel by viewModels<CalendarAndTimetablesViewModel>(ownerProducer = { requireParentFragment().requireParentFragment() })

    /**
     * Shared with the direct parent fragment; its state is the source of the week counts and of
     * the showToday request.
     */
    val dayWeekViewModel by viewModels<TimetablesDayWeekViewModel>(ownerProducer = { requireParentFragment() })

    override val viewModel get() = weekViewModel

    override fun initViews() {
        super.initViews()
        binding.viewPager.offscreenPageLimit = 2
    }

    override fun consumeEvents(event: UiEvent) {
        super.consumeEvents(event)
        if (event is ShowTodayEvent) {
            // Jumps without animation.
            binding.viewPager.setCurrentItem(event.weeksFromStartToToday, false)
            val st = dayWeekViewModel.state.value
            // Clearing showToday stops the next emission of the parent's state from sending the
            // same event again.
            dayWeekViewModel.setState(st.copy(showToday = false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects only while the view lifecycle is at least STARTED, and stops when the view is
        // destroyed.
        dayWeekViewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle).launchAndCollect(
            viewLifecycleOwner.lifecycleScope
        ) { newState ->
            if (weekViewModel.state.value.currentWeek == -1) {
                // Only the first emission seeds currentWeek with today's index; after that the
                // pager's own position, set by the callback, wins.
                weekViewModel.setState(weekViewModel.state.value.copy(currentWeek = newState.weeksFromStartToToday))
            }
            // The week count is copied on every emission.
            weekViewModel.setState(
                weekViewModel.state.value.copy(
                    weeksFromStartToEnd = newState.weeksFromStartToEnd
                )
            )
            if (newState.showToday) {
                weekViewModel.sendEvent(ShowTodayEvent(newState.weeksFromStartToToday))
            }
        }
    }

    override fun consumeState(uiState: TimetablesWeekUiState) {
        val currentWeek = uiState.currentWeek
        val weeksFromStartToEnd = uiState.weeksFromStartToEnd
        with(binding) {
            with(viewPager) {
                // The adapter is built once, so a later change in week count does not rebuild the
                // pager.
                if (adapter == null) {
                    // Both values must be known, e.g. currentWeek 10 and weeksFromStartToEnd 52
                    // gives 52 pages opened at index 10.
                    if (currentWeek != -1
                        && weeksFromStartToEnd != -1
                    ) {
                        adapter =
                            WeekPagerAdapter(
                                pageCount = weeksFromStartToEnd,
                                fragment = this@TimetablesWeekFragment,
                                role = uiState.role
                            )
                        setCurrentItem(currentWeek, false)
                        // From here on, every page selection updates all three view models.
                        registerOnPageChangeCallback(WeekPageChangeCallback(this@TimetablesWeekFragment))
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(role: String) = TimetablesWeekFragment().apply {
            // The role goes into the arguments under "KEY_ROLE"; the adapter's role comes from
            // uiState.role.
            arguments = androidx.core.os.bundleOf("KEY_ROLE" to role)
        }
    }
}
