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
import j2.h4_2

internal class TimetablesWeekPageFragment : BaseComposeFragment<TimetablesWeekPageViewModel, TimetablesWeekPageUiState>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val viewModel: TimetablesWeekPageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Built once per view creation and shared by every row's click handling.
        val callbacks = CellActions(
            onCyreRiaClick = ::openCyreRia,
            onPeriodClick = ::openClassDetails,
        )

        return ComposeView(
            requireContext(),
        ).apply {
            // Sets when the composition is disposed relative to the fragment's view lifecycle.
            setViewCompositionStrategy(h4_2.a_2.a)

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
        // Passes the tapped excusal cell under "ARG_WEEK_ATTENDANCE_EXCUSAL", the key the
        // destination fragment reads.
        a5.a_2.d(this).p(
            ArgumentsParcelable(
                destinationId = R.id.TimetablesCyreRiaFragment,
                args = d4.c_2.a(
                    "ARG_WEEK_ATTENDANCE_EXCUSAL" to cyreRia,
                ),
            ),
        )
    }

    private fun openClassDetails(element: TimetablesWeekPageUiState.Table.TableCell.PeriodDayElements.PeriodElement) {
        val classId = element.classId
        // Periods without a classId have no class to open, so the tap does nothing.
        if (classId != null) {
            a5.a_2.d(this).p(
                ClassDetailsFragment.ClassDetailsScreens.create(
                    timePeriod = element.timePeriod,
                    location = element.location,
                    classId = classId.toInt(),
                    period = element.period,
                ),
            )
        }
    }
}
