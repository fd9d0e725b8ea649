/*
 * Dispatches a click by kind code to one of six actions on the cast target: calling a static
 * handler, reopening the calendar at the start-of-week position, going back, showing an
 * archived-groups filter, forwarding a toolbar button, or popping navigation. Every code above 4
 * lands in the final branch. Kind and target must match, since each branch casts without checking.
 */
package app.ui.click

import android.view.View
import android.widget.ImageButton

import androidx.media3.ui.c_2
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendar.ui.CalendarFragment
import co.quarira.mobilemanagebac.login.forgotPassword.ui.ForgotPasswordFragment
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment
import dates.DateConversions
import app.roster.injection.ArchiveFilterDialog
import app.roster.injection.RoundedFilterDialog
import app.imageviewer.RedactorToolbar
import app.roster.observers.ArchivedFilterHandler
import app.util.extension.isLandscape
import weeks.WeekUtils

class MultiActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> c_2.a(target as c_2)
            1 -> (target as CalendarFragment).run {
                // The start-of-week millis are turned into a date, then into a week position for
                // the calendar view.
                val week = WeekUtils.weekPosition(DateConversions.fromMillis(viewModel.dateProvider.getStartOfWeekInMillis()))
                // The second argument is false here.
                binding.calendarView.setOpenedWeek(week, false)
            }
            2 -> (target as ForgotPasswordFragment).run { activity?.onBackPressed() }
            3 -> (target as GroupRosterFragment).run {
                // Tracker event 17 is recorded before the dialog opens.
                viewModel.tracker.track(17)
                val isLandscape = activity.isLandscape()
                val title = getString(R.string.show_archived_groups)
                val isShowOnlyArchivedGroups = viewModel.isOnlyArchivedGroupsVisible.value
                val handler = ArchivedFilterHandler(this)
                // Landscape uses ArchiveFilterDialog and other orientations RoundedFilterDialog;
                // both receive the current archived-only flag, so the dialog opens in the present
                // state.
                var dialog: androidx.fragment.app.DialogFragment = if (isLandscape) ArchiveFilterDialog(title, handler, isShowOnlyArchivedGroups) as androidx.fragment.app.DialogFragment else RoundedFilterDialog(title, handler, isShowOnlyArchivedGroups) as androidx.fragment.app.DialogFragment
                dialog.show(childFragmentManager, dialog.tag)
            }
            4 -> (target as RedactorToolbar).onButtonClicked(view as ImageButton)
            else -> (target as MultiSelectFragment).run {
                androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
            }
        }
    }
}
