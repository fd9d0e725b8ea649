/*
 * Shows the timetable for one day page. It watches the state of the day view model held by the
 * parent fragment, picks out at most one attendance excusal that covers this page's date, and adds
 * the periods stored for that date. The result goes into this page's own view model as a
 * TimetablesPageUiState. consumeState then shows that state in the list and the empty view.
 * Tapping an excusal or a period opens a new screen through the navigation controller.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.ui.ClassDetailsFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.viewModel.TimetablesDayPageViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.viewModel.TimetablesPageUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.viewModel.TimetablesDayViewModel
import co.quarira.mobilemanagebac.databinding.TimetablesDayPageFragmentBinding
import kotlinx.collections.immutable.toImmutableList
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui2.ArgumentsParcelable
import app.util.extension.launchAndCollect
import diffitems.DiffItem
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import app.timetables.ui.TimetablesDayPageBaseFragment

class TimetablesDayPageFragment : TimetablesDayPageBaseFragment<TimetablesDayPageViewModel, TimetablesPageUiState>() {

    private val pageViewModel: TimetablesDayPageViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so every day page shares one day view model; the page must be
     * hosted inside a parent fragment or requireParentFragment throws.
     */
    private val dayViewModel: TimetablesDayViewModel by viewModels({ requireParentFragment() })

    private val binding by viewBinding(TimetablesDayPageFragmentBinding::bind)

    override fun initViews() {
        super.initViews()
        binding.vEmpty.setBackgroundColor(requireContext().getColor(R.color.transparent))
        val layoutManager = LinearLayoutManager(context)
        binding.rvPeriods.layoutManager = layoutManager
        // Excusal taps pass the tapped item in the bundle. Period taps navigate only when classId
        // is non-null.
        binding.rvPeriods.adapter = TimetablePageAdapter(attendanceListener = { item ->
            findNavController().navigate(
                ArgumentsParcelable(
                    R.id.TimetablesCyreRiaFragment,
                    bundleOf("ARG_DAY_ATTENDANCE_EXCUSAL" to item)
                )
            )
        }, periodListener = { item ->
            item.classId?.let {
                // Items without classId are not clickable through to class details.
                findNavController().navigate(ClassDetailsFragment.ClassDetailsScreens.TimetablesClassDetailsScreen(
                    time = item.timePeriod,
                    location = item.location,
                    classId = it,
                    period = item.period
                ))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flow is collected only while the view lifecycle is at least STARTED, and each new
        // day state rebuilds this page's list.
        dayViewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchAndCollect(viewLifecycleOwner.lifecycleScope) { dayViewState ->
                val weekItems = dayViewState.weekItems
                // Excusal that starts or ends on the page date, or spans it
                val excusals = dayViewState.attendanceExcusalsDayItems?.firstOrNull { excusalItem ->
                    val date = pageViewModel.date
                    // The test reduces to date == start, or date == end, or start < date < end, so
                    // both end dates count. For example, with an excusal from the 3rd to the 5th,
                    // the 4th matches and the 6th does not.
                    date == excusalItem.startDate || !(date != excusalItem.endDate && (!date.isAfter(excusalItem.startDate) || !date.isBefore(excusalItem.endDate)))
                }
                // The list is typed Any because it mixes one excusal item with period items. The
                // excusal, if found, always comes first.
                val itemsList = buildList<Any> {
                    excusals?.let { add(excusals) }
                    if (weekItems != null) {
                        // weekItems is looked up by date, and a date with no entry adds nothing.
                        addAll(weekItems[pageViewModel.date].orEmpty())
                    }
                }
                // emptyPeriodList is true only when weekItems is present but holds no dates at
                // all. It is false when weekItems is null.
                pageViewModel.setState(TimetablesPageUiState(
                    items = itemsList.toImmutableList(),
                    emptyPeriodList = weekItems?.isEmpty() == true
                ))
            }
    }

    override fun consumeState(state: TimetablesPageUiState) {
        val uiState = state
        val items = uiState.items
        // The list is hidden for a null or empty list. Any entry that is not a DiffItem is dropped
        // before it reaches the adapter.
        binding.rvPeriods.isVisible = !items.isNullOrEmpty()
        (binding.rvPeriods.adapter as TimetablePageAdapter).submitList(items?.filterIsInstance<DiffItem>(), null)
        // The empty view follows emptyPeriodList, not this day's items. So if the week has periods
        // but this date has none, both the list and the empty view are hidden.
        binding.vEmpty.isVisible = uiState.emptyPeriodList
    }

    override val viewModel get() = pageViewModel

    companion object
}
