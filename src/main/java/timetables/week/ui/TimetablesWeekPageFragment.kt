/*
 * Hosts the week timetable page: a ComposeView draws timetableContent from the view model's state
 * inside AppTheme, and cell clicks come back through CellActions to navigation. CyreRia cells open
 * the CyreRia screen with the cell in the arguments bundle. Period elements open class details
 * only when they carry a class id.
 */
package timetables.week.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.base.BaseComposeFragment
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.ui.ClassDetailsFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel.TimetablesWeekPageViewModel
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

internal class TimetablesWeekPageFragment : BaseComposeFragment<TimetablesWeekPageViewModel, TimetablesWeekPageUiState>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes and is
     * created lazily on first access.
     */
    override val viewModel: TimetablesWeekPageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val callbacks = CellActions(
            onCyreRiaClick = ::openCyreRia,
            onPeriodClick = ::openClassDetails,
        )

        return ComposeView(
            requireContext(),
        ).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppTheme {
                    timetableContent(
                        uiState = viewModel.state,
                        callbacks = callbacks,
                    )
                }
            }
        }
    }

    private fun openCyreRia(cyreRia: TimetablesWeekPageUiState.Table.TableCell.CyreRia) {
        findNavController().navigate(
            ArgumentsParcelable(
                id = R.id.TimetablesCyreRiaFragment,
                arguments = bundleOf(
                    "ARG_WEEK_ATTENDANCE_EXCUSAL" to cyreRia,
                ),
            ),
        )
    }

    private fun openClassDetails(element: TimetablesWeekPageUiState.Table.TableCell.PeriodDayElements.PeriodElement) {
        val classId = element.classId
        // Elements without a class id ignore the click. A null time or location becomes an empty
        // string.
        if (classId != null) {
            findNavController().navigate(
                ClassDetailsFragment.ClassDetailsScreens.TimetablesClassDetailsScreen(
                    time = element.timePeriod.orEmpty(),
                    location = element.location.orEmpty(),
                    classId = classId.toInt(),
                    period = element.period,
                ),
            )
        }
    }
}
