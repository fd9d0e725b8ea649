/*
 * Keeps a calendar widget and a one-day-per-page ViewPager2 in step. Picking a date, tapping today
 * or swiping moves the pager, and the pager's page listener then sets the widget's selection and
 * asks CalendarViewModel for two months of events. onViewCreated wires the widget listeners,
 * builds the pager adapter bounded ten weeks past today and restores the saved display mode. It
 * also collects three view model flows: loading state, event marks and the mode icon. selectedDate
 * is shared state, written here and by CalendarPageChangeListener and read whenever events are
 * reloaded.
 */
package co.quarira.mobilemanagebac.calendar.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.basevm.BaseViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.calendar.calendarview.CalendarMode
import co.quarira.mobilemanagebac.calendar.calendarview.ModeChangeListener
import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView
import co.quarira.mobilemanagebac.calendar.viewModel.CalendarViewModel
import co.quarira.mobilemanagebac.databinding.CalendarFragmentBinding
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import app.config.TimeZoneConfigurationManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.DateFormats
import extensions.showMessage
import app.util.extension.viewLifecycle
import app.util.extension.viewLifecycleScope
import app.calendar.data.WeekdayLabelFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import dateutils.toPageIndex
import org.threeten.bp.LocalDate

@AndroidEntryPoint
class CalendarFragment : CalendarFragmentBase() {

    /**
     * The base class reaches the view model only through this property.
     */
    override val presenter: BaseViewModel get() = viewModel
    /**
     * The owner lambda returns the fragment itself, so the view model is scoped to this fragment.
     */
    val viewModel by viewModels<CalendarViewModel>({ this })

    /**
     * This is used only when committing the calendar state, while every "today" computed below
     * uses the view model's own time zone manager.
     */
    @Inject lateinit var applicationConfigurationManager: TimeZoneConfigurationManager

    /**
     * This stays null until onViewCreated sets it to today, so earlier reloads are skipped.
     */
    var selectedDate: LocalDate? = null
    /**
     * onMonthChanged reloads events only while this is set, and the today button sets it again.
     */
    private var needsRefresh = true
    private var pagerAdapter: CalendarPagerAdapter? = null

    val binding by viewBinding(CalendarFragmentBinding::bind)

    /**
     * This reloads the selected date's events, if any, and the available actions. The call with 2L
     * asks for two months, matching the named call in CalendarPageChangeListener.
     */
    override fun releasePresenter() {
        selectedDate?.let {
            viewModel.loadAllEvents(it, 2L)
        }
        viewModel.loadAvailableActions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the adapter built for the destroyed view, and onViewCreated builds a fresh
        // one.
        pagerAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // This refreshes events each time the screen returns to the foreground, using the date the
        // user last viewed.
        selectedDate?.let {
            viewModel.loadAllEvents(it, 2L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.calendarView.apply {
            setTileHeightDp(52)
            setSwipeRefreshLayout(binding.root)
            setOnDateChangedListener { widget: MaterialCalendarView?, date: CalendarDay, selected ->
                onDateSelected(date)
            }
            setOnTodayClickListener {
                // Today in the school's time zone, as on the first open below.
                val today = LocalDate.now(viewModel.applicationConfigurationManager.getTimeZone())
                val currentDate = CalendarDay.from(today)
                this@CalendarFragment.selectedDate = today
                needsRefresh = true
                synchronized(this) {
                    // This is an animated scroll to today's page. The page listener then updates
                    // the widget and loads events.
                    binding.viewPager.setCurrentItem(today.toPageIndex(), true)
                }
                onDateSelected(currentDate)
                binding.calendarView.currentDate = currentDate
            }
            modeButton.visibility = View.VISIBLE
            setOnViewTypeClickListener {
                viewModel.toggleCalendarMode()
            }
            setOnMonthChangedListener { widget: MaterialCalendarView?, date: CalendarDay ->
                onMonthChanged(date)
            }
            activity?.let {
                setWeekDayFormatter(WeekdayLabelFormatter(it))
            }
        }
        // This is the last reachable date, ten weeks after today. It sizes the pager through its
        // page index and caps the widget's maximum date below, so both share one end.
        val rangeEnd = LocalDate.now(viewModel.applicationConfigurationManager.getTimeZone()).plusWeeks(10L)
        pagerAdapter = CalendarPagerAdapter(
            rangeEnd.toPageIndex(),
            childFragmentManager,
            lifecycle
        )
        binding.viewPager.setAdapter(pagerAdapter)
        // The pager opens on today's page without animation, so only the final page is selected.
        val currentItem = LocalDate.now(viewModel.applicationConfigurationManager.getTimeZone()).toPageIndex()
        binding.viewPager.setCurrentItem(currentItem, false)
        binding.viewPager.registerOnPageChangeCallback(CalendarPageChangeListener(this))
        // Limit the calendar to the pager's date range and restore the saved display mode
        binding.calendarView.state().edit()
            .setMinimumDate(CalendarDay.from(DateFormats.referenceDate))
            .setMaximumDate(CalendarDay.from(rangeEnd))
            .setCalendarDisplayMode(CalendarMode.valueOf(viewModel.sharedPreferences.getString("KEY_CALENDAR_MODE") ?: "WEEKS"))
            .commit(applicationConfigurationManager)
        // flowWithLifecycle pauses collection while the view lifecycle is below STARTED. Each
        // emission also ends any pull-to-refresh spinner.
        viewModel.loadingView
            .flowWithLifecycle(viewLifecycle)
            .onEach { isLoading ->
                stopRefreshing()
                binding.calendarView.loadingIndicator.isVisible = isLoading
            }
            .launchIn(viewLifecycleScope)
        viewModel.effectChannel
            .flowWithLifecycle(viewLifecycle)
            .onEach { result ->
                stopRefreshing()
                // Every result ends refreshing. Only SUCCESS with non-null data sets marks, ERROR
                // shows its message, and other statuses do nothing more.
                when (result.status) {
                    GeneralResult.ResultStatus.SUCCESS -> {
                        result.data?.let {
                            // Posting defers setMarks to the widget's message queue, and
                            // isRemoving then skips it if the fragment is leaving.
                            binding.calendarView.post {
                                if (view !== null && !isRemoving) {
                                    binding.calendarView.setMarks(it)
                                }
                            }
                        }
                    }

                    GeneralResult.ResultStatus.ERROR -> {
                        showMessage(result.message)
                    }

                    else -> Unit
                }
            }
            .launchIn(viewLifecycleScope)
        viewModel.viewTypeFlow
            .flowWithLifecycle(viewLifecycle)
            .onEach { modeIconState ->
                binding.calendarView.modeButton.setImageResource(modeIconState.iconResId)
            }
            .launchIn(viewLifecycleScope)
        viewLifecycleScope.launchWhenStarted {
            viewModel.loadAvailableActions()
        }
        // The first open selects today in the widget, and this date drives later reloads.
        LocalDate.now(viewModel.applicationConfigurationManager.getTimeZone()).also {
            selectedDate = it
            binding.calendarView.setSelectedDate(CalendarDay.from(it))
            binding.calendarView.currentDate = CalendarDay.from(it)
        }
        binding.calendarView.setModeChangeListener(object : ModeChangeListener {
            override fun onChanged(calendarMode: CalendarMode) {
                // Each mode change is handed to the view model to be saved.
                viewModel.saveCalendarMode(calendarMode)
            }
        })
    }

    private fun onMonthChanged(currentPageDate: CalendarDay) {
        // This reloads around the selected date, not the page's date passed in.
        if (needsRefresh) {
            selectedDate?.let {
                viewModel.loadAllEvents(it, 2L)
            }
        }
    }

    private fun onDateSelected(date: CalendarDay) {
        // The date is turned into its pager page, and selecting that page triggers the listener's
        // update and load.
        binding.viewPager.setCurrentItem(date.date.toPageIndex(), true)
    }

    companion object
}
