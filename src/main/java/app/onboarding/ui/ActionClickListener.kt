/*
 * Routes clicks from many views through one listener class, choosing the behaviour from an integer
 * action code and a target object that is cast to the type that code expects. Codes 0 to 3 drive
 * app screens: they step the onboarding pager back, close a chat banner through the overview view
 * model, hand roster filters back to the previous screen, or open the archived-year-group filter
 * dialog. Codes 4 to 8, and any other value, pass the target and the clicked view to a static
 * method on the target's class. A code paired with a target of the wrong type fails with
 * ClassCastException only when the view is clicked.
 */
package app.onboarding.ui

import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import app.roster.injection.ArchiveFilterDialog
import app.roster.injection.RoundedFilterDialog
import ui.beldaren.observers.ArchivedFilterHandler
import app.util.extension.isLandscape
import app.util.extension.setPreviousBackStackResult
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment
import com.pspdfkit.document.editor.page.NewPageDialog
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator
import com.pspdfkit.internal.ui.dialog.signatures.SigningProgressDialog
import com.pspdfkit.internal.ui.popup.PopupToolbarView
import com.pspdfkit.ui.inspector.views.ScalePickerInspectorView
import com.pspdfkit.ui.redaction.RedactionView
import androidx.navigation.fragment.findNavController
import roster.filter.AppliedRosterFilters

/**
 * Nothing is checked when the listener is built, so each actionType must be paired with a target
 * of the type its branch casts to.
 */
class ActionClickListener(private val actionType: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            // Moves the onboarding pager back one page, for example from page 2 to page 1.
            0 -> {
                (target as OnBoardingFragment)
                    .binding
                    .viewPager
                    .currentItem -= 1
            }
            1 -> {
                (target as OverviewFragment)
                    .viewModel
                    .let { model -> model.launchSafely { model.closeStartChatBanner() } }
            }
            2 -> {
                (target as ClassFilterRosterFragment)
                    .apply {
                        // The filters are built from the current view model state and stored on
                        // the previous back stack entry under "ROSTER_FILTERS", so the screen
                        // being returned to can read them after the pop below.
                        setPreviousBackStackResult(
                            AppliedRosterFilters(
                                showArchived = viewModel.showArchived.value,
                                programCode = viewModel.selectedProgram.value?.code,
                                gradeIds = viewModel.filterCheckBoxes.filter { it.value.isChecked }.keys.filter { key -> viewModel.grades.value.any { it.uid.toInt() == key.id } }.mapNotNull { it.id },
                                subjectGroupIds = viewModel.filterCheckBoxes.filter { it.value.isChecked }.keys.filter { key -> viewModel.grades.value.none { it.uid.toInt() == key.id } && viewModel.subjectGroups.value.any { it.id == key.id } }.mapNotNull { it.id },
                                teacherIds = viewModel.teachers.value.map { it.id }
                            ),
                            "ROSTER_FILTERS"
                        )
                        // The pop must come after the result is set, or the previous screen would
                        // resume without the filters.
                        findNavController().popBackStack()
                    }
            }
            3 -> {
                (target as YearGroupRosterFragment)
                    .apply {
                        // Records the analytics event before the dialog opens.
                        viewModel.analytics().track(18)
                        // In landscape the ArchiveFilterDialog is used, otherwise the
                        // RoundedFilterDialog. Both get the same title, handler and current
                        // showArchived value as their default.
                        val isTablet = activity.isLandscape()
                        val filterTitle = getString(R.string.show_archived_year_groups)
                        val defaultValue = viewModel.showArchived.value
                        val handler = ArchivedFilterHandler(this)
                        val dialog: AppCompatDialogFragment =
                            if (isTablet) ArchiveFilterDialog(title = filterTitle, handler = handler, defaultValue = defaultValue) else RoundedFilterDialog(title = filterTitle, handler = handler, defaultValue = defaultValue)
                        dialog.show(childFragmentManager, dialog.tag)
                    }
            }
            // From this code on, each branch only forwards the target and the clicked view to a
            // static method on the target's class.
            4 -> NewPageDialog.h(target as NewPageDialog, view)
            5 -> PdfActivityUserInterfaceCoordinator.v(target as PdfActivityUserInterfaceCoordinator, view)
            6 -> SigningProgressDialog.a(target as SigningProgressDialog, view)
            7 -> PopupToolbarView.e(target as PopupToolbarView, view)
            8 -> ScalePickerInspectorView.d(target as ScalePickerInspectorView, view)
            else -> RedactionView.d(target as RedactionView, view)
        }
    }
}
