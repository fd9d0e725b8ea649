/*
 * Keeps a week-strip calendar and a one-page-per-day pager in sync for the timetable day view.
 * Calendar input (date taps, the today button, week swipes) goes to the fragment's own view model.
 * Its states come back through consumeState, which updates the calendar every time and builds the
 * pager and calendar limits only once. The parent's shared view model state is forwarded to the
 * own view model for as long as the view is started. Page swipes go back to the view models
 * through TimetablesDayPageChangeCallback.
 */
package ui.listeners

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.UiEvent
import app.config.TimeZoneConfigurationManager
import app.calendar.data.WeekdayLabelFormatter
import app.network.DeviceInfoTracker
import app.ui.events.ChatRoomEvent
import app.ui2.DateFormats
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarMode
import calendarutils.roundedDay
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.DayPagerAdapter
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel
import co.quarira.mobilemanagebac.databinding.TimetablesDayFragmentBinding
import dateutils.toPageIndex
import javax.inject.Inject
import timetablesday.TimetablesDayFragmentInjector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TimetablesDayFragment : BaseViewModelFragment<TimetablesDayViewModel, TimetablesDayUiState>(R.layout.timetables_day_fragment) {

    private val binding by viewBinding(TimetablesDayFragmentBinding::bind)
    override val viewModel: TimetablesDayViewModel by viewModels()
    /**
     * Scoped to the grandparent fragment, so this fragment must sit two levels deep or
     * requireParentFragment throws; it is public because the page callback writes its currentDate.
     */
    val calendarAndTimetablesViewModel by viewModels<CalendarAndTimetablesViewModel>(ownerProducer = { requireParentFragment().requireParentFragment() })
    /**
     * Scoped to the direct parent; its state is both observed here and cleared after a day request
     * is opened.
     */
    private val timetablesDayWeekViewModel: TimetablesDayWeekViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Both lateinit fields are filled by inject(); reading them before that throws.
     */
    @Inject lateinit var deviceManager: DeviceInfoTracker
    @Inject lateinit var applicationConfigurationManager: TimeZoneConfigurationManager

    override fun initViews() {
        super.initViews()

        binding.vCalendar.apply {
            bottomLine.visibility = View.GONE
            setTileHeightDp(52)
            setTopbarVisible(!deviceManager.isTablet())
            // Only the date is forwarded; the widget and selection flag are ignored.
            setOnDateChangedListener { widget, date, is_selected ->
                viewModel.onDateSelected(date)
            }
            setOnTodayClickListener {
                viewModel.onTodayClicked()
            }
            // Skipped when the fragment has no activity, leaving the widget's own formatter.
            activity?.let { setWeekDayFormatter(WeekdayLabelFormatter(it)) }
            setOnWeekChangedListener { date_list, date ->
                viewModel.onWeekChanged(date)
            }
        }

        view?.setBackgroundColor(requireContext().getColor(R.color.transparent))
    }

    override fun consumeEvents(event: UiEvent) {
        super.consumeEvents(event)

        if (event is ChatRoomEvent) {
            // roomId is used as the pager position itself, and the pager jumps there without
            // animation.
            binding.vpTimetables.setCurrentItem(event.roomId, false)
            // The requested day has been opened, so the request is cleared
            timetablesDayWeekViewModel.setState {
                copy(showToday = false)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The back button is shown only while this fragment is visible.
        binding.vCalendar.backButton.visibility = if (!hidden) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, saved_instance_state: Bundle?) {
        super.onViewCreated(view, saved_instance_state)

        // Collection pauses when the view lifecycle drops below STARTED and ends with the view, so
        // no updates reach a destroyed view.
        timetablesDayWeekViewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { viewModel.onTimetablesDayWeekUiStateChanged(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun consumeState(state: TimetablesDayUiState) {
        // The date is rounded to the day before it reaches the calendar, both as the selection and
        // as the shown date.
        binding.vCalendar.setShowTodayInSelectedDate(state.showTodayInSelectedDateInCalendar)
        binding.vCalendar.setSelectedDate(state.currentDate.roundedDay())
        binding.vCalendar.currentDate = state.currentDate.roundedDay()
        binding.vCalendar.setDateAdditionalInfo(state.rotationDay)

        // The pager and the calendar range are set up once, on the first state
        if (binding.vpTimetables.adapter == null) {
            // Page indices must match the callback's mapping, where position n means referenceDate
            // plus n days.
            val end_position = state.endOfCalendar.toPageIndex()
            binding.vpTimetables.adapter = DayPagerAdapter(
                end_position,
                childFragmentManager,
                lifecycle
            )

            val start_position = state.currentDate.toPageIndex()
            // This runs before the callback is registered, so the first jump does not write back
            // into the view models.
            binding.vpTimetables.setCurrentItem(start_position, false)

            binding.vpTimetables.registerOnPageChangeCallback(
                TimetablesDayPageChangeCallback(this)
            )

            // The calendar range runs from the reference date to the end of the calendar, shown
            // week by week.
            binding.vCalendar.state().edit()
                .setMinimumDate(DateFormats.referenceDate.roundedDay())
                .setMaximumDate(state.endOfCalendar.roundedDay())
                .setCalendarDisplayMode(CalendarMode.WEEKS)
                .commit(applicationConfigurationManager)
        }
    }

    override fun inject() {
        // This flag makes sure injection runs only once.
        if (!injected) {
            injected = true
            (generatedComponent() as TimetablesDayFragmentInjector).injectTimetablesDayFragment(this)
        }
    }

    companion object {
        /**
         * Packs role and selectedDate as strings under the two keys.
         */
        fun newInstance(role: String, selectedDate: String) = TimetablesDayFragment().apply {
            arguments = androidx.core.os.bundleOf("KEY_ROLE" to role, "KEY_SELECTED_DATE" to selectedDate)
        }
    }
}
