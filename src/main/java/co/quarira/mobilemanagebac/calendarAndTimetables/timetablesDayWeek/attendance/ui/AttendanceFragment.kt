/*
 * Shows the attendance screen as Compose content inside a fragment. The fragment-scoped view model
 * supplies the UI state that showAttendance draws, and user actions come back through callbacks
 * bound to navigation and to view-model handlers.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.ui

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.base.BaseComposeFragment
import app.base.BaseViewModelCompose
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceViewModel
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceUiState
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import velvoRio.showAttendance
import androidx.compose.ui.platform.ViewCompositionStrategy

class AttendanceFragment : BaseComposeFragment<AttendanceViewModel, AttendanceUiState>() {

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance survives
     * configuration changes.
     */
    private val attendanceViewModel: AttendanceViewModel by viewModels()

    override val viewModel: AttendanceViewModel
        get() = attendanceViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so the composition is released when
            // the view is destroyed even while the fragment stays on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            val navigator = this@AttendanceFragment.findNavController()

            // Arguments are positional, so their order must match the AttendanceCallbacks
            // constructor.
            val callbacks = AttendanceCallbacks(
                navigator::popBackStack,
                attendanceViewModel::onVelvoRioMobilePhoneLongClick,
                attendanceViewModel::onVelvoRioEmailLongClick
            )

            setContent {
                AppTheme {
                    showAttendance(attendanceViewModel.uiState, callbacks)
                }
            }
        }
    }
}
