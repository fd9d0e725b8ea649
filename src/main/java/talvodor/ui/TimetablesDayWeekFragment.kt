/*
 * Shows a timetable as either a day or a week child fragment, with a toggle between the two and a
 * button that jumps to today. Click handlers only edit the state of TimetablesDayWeekViewModel,
 * and render turns that state into the month-and-year header, the mode icon and the child fragment
 * placed in vDayWeekContainer. The parent fragment's CalendarAndTimetablesViewModel passes an
 * invalidation flag into the local state. After render swaps in a new child, it clears that flag
 * on the parent model.
 */
package talvodor.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import talvodor.ui.BaseFragment
import app.base.StateViewModel
import app.base.UiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekUiState.ViewMode
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel.TimetablesDayWeekViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import flowutils.collectIn
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TimetablesDayWeekFragmentBinding
import app.network.DeviceInfoTracker
import app.util.extension.setOnClick
import androidx.core.os.bundleOf
import javax.inject.Inject
import co.quarira.mobilemanagebac.util.BaseConst
import ui.listeners.TimetablesDayFragment
import timetables.week.ui2.TimetablesWeekFragment
import timetablesdayweek.TimetablesDayWeekFragmentInjector

@AndroidEntryPoint
class TimetablesDayWeekFragment : BaseFragment(R.layout.timetables_day_week_fragment) {

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    private val timetablesViewModel by viewModels<TimetablesDayWeekViewModel>()
    override val viewModel: StateViewModel<*> get() = timetablesViewModel

    /**
     * The injected flag makes the component injection run at most once per fragment instance.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as TimetablesDayWeekFragmentInjector).injectTimetablesDayWeekFragment(this)
        }
    }

    /**
     * Binds to the already inflated view through requireView, so it can only be read while the
     * view exists.
     */
    private val binding by viewBinding { fragment: Fragment ->
        TimetablesDayWeekFragmentBinding.bind(fragment.requireView())
    }

    /**
     * Scoped to the parent fragment, so this state is shared with the parent;
     * requireParentFragment throws if the fragment is not nested.
     */
    private val calendarViewModel by viewModels<CalendarAndTimetablesViewModel>({ requireParentFragment() })

    override fun setupControls() {
        super.setupControls()
        // The week bar is shown only on tablets.
        binding.llWeekBar.isVisible = deviceManager.isTablet()

        binding.ivShowToday.setOnClick {
            timetablesViewModel.setState { copy(showToday = true) }
        }
        binding.ivChangeMode.setOnClick {
            timetablesViewModel.setState {
                // DAY becomes WEEK, and any other mode becomes DAY.
                copy(mode = if (mode == ViewMode.DAY) ViewMode.WEEK else ViewMode.DAY)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops whenever the view lifecycle falls below STARTED. Each parent emission
        // copies its flag into the local state that render reads.
        calendarViewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .collectIn(viewLifecycleOwner.lifecycleScope) { state ->
                timetablesViewModel.setState { copy(needToInvalidateTimetables = state.needToInvalidateTimetables) }
            }
    }

    override fun render(uiState: UiState) = with(uiState as TimetablesDayWeekUiState) {
        binding.tvMonthAndYear.text = monthAndYear
        binding.ivChangeMode.setImageResource(mode.iconRes)

        // Replace the child fragment when it is missing, does not fit the mode, or a refresh was requested
        val fragment: Fragment? = binding.vDayWeekContainer.getFragment()
        // For example, an existing TimetablesDayFragment with mode WEEK is replaced. With no child
        // yet, a new one is always created.
        if (fragment == null
            || (fragment is TimetablesDayFragment && mode != ViewMode.DAY)
            || (fragment is TimetablesWeekFragment && mode != ViewMode.WEEK)
            || needToInvalidateTimetables
        ) {

            val newFragment = if (mode == ViewMode.DAY) {
                // Only the day view gets the selected date, formatted with the server date
                // formatter.
                TimetablesDayFragment.newInstance(role, selectedDate.format(BaseConst.serverDateFormatter))
            } else {
                TimetablesWeekFragment.newInstance(role)
            }
            childFragmentManager.commit { replace(R.id.vDayWeekContainer, newFragment) }
            // Clearing the parent flag makes the collector copy false back into the local state,
            // so later renders do not rebuild the child again.
            calendarViewModel.setState { copy(needToInvalidateTimetables = false) }
        }
    }

    companion object {
        fun create(role: String, selectedDate: String) = TimetablesDayWeekFragment().apply {
            // Role and date are stored as the given strings under the KEY_ROLE and
            // KEY_SELECTED_DATE keys.
            arguments = bundleOf("KEY_ROLE" to role, "KEY_SELECTED_DATE" to selectedDate)
        }
    }
}
