/*
 * Dispatches toolbar and button clicks across the account, calendar, onboarding, overview, roster,
 * submission, Rentenix and scanner screens, plus several PDF library views. The viewId sets both
 * the branch and the type ref is cast to, and a mismatch throws ClassCastException. Any id without
 * its own branch goes to the redaction view case. Screen branches hand the work to the screen's
 * own view model, dialog or methods and keep no state here.
 */
package account

import android.view.View
import backstack.setPreviousBackStackResult
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.account.ui.AccountFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment
import co.quarira.mobilemanagebac.submission.ui.OnlineAssessmentStudentSubmissionView
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import co.quarira.scanner.ScanActivity
import com.pspdfkit.document.editor.page.NewPageDialog
import com.pspdfkit.internal.ui.dialog.signatures.SigningProgressDialog
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView
import com.pspdfkit.ui.inspector.views.ScalePickerInspectorView
import com.pspdfkit.ui.redaction.RedactionView
import dialog.bottom.BottomListDialog
import dialogs.DialogStyle
import app.account.coroutines.LogoutHandler
import overview.observers.ActionItemClickHandler
import roster.filter.AppliedRosterFilters
import roster.filters.coroutines.ClearFiltersCoroutine

/**
 * Click listener that runs one of several actions on [ref], picked by [viewId].
 */
internal class ToolbarClickListener(
    private val viewId: Int,
    private val ref: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (viewId) {
            0 -> (ref as AccountFragment).let { fragment ->
                fragment.trackAction("Logout")
                val viewModel = fragment.accountViewModel
                // The action is tracked before logout starts, so the event is recorded whatever
                // the logout work later does.
                viewModel.launchSafely(LogoutHandler(viewModel, null))
            }
            1 -> (ref as CalendarAndTimetablesFragment).let { fragment ->
                a5.a_2.d(fragment).r()
            }
            2 -> (ref as OnBoardingFragment).let { fragment ->
                fragment.activity?.finish()
            }
            3 -> (ref as OverviewFragment).let { fragment ->
                val title = fragment.getString(R.string.actions)
                // Items are rebuilt from the view model on every click. The dialog is shown with
                // loading off, no cancel button and no preselected item, under the tag actions in
                // the child fragment manager.
                val items = fragment.viewModel.buildActionItems()
                val onItemSelected = ActionItemClickHandler(fragment)
                val dialog = BottomListDialog<ActionItemResponse>()
                dialog.title = title
                dialog.hideCancel = true
                dialog.loadingState.value = false
                dialog.style = DialogStyle.STANDARD
                dialog.items = items
                dialog.selectedItem = null
                dialog.onItemSelected = onItemSelected
                dialog.show(fragment.childFragmentManager, "actions")
            }
            4 -> (ref as ClassFilterRosterFragment).let { fragment ->
                val viewModel = fragment.viewModel
                // Clearing is started in the view model, and an empty AppliedRosterFilters is
                // stored as the back stack result under the key ROSTER_FILTERS before the final
                // navigation call.
                viewModel.launchSafely(ClearFiltersCoroutine(viewModel, null))
                fragment.setPreviousBackStackResult(AppliedRosterFilters(), "ROSTER_FILTERS")
                a5.a_2.d(fragment).r()
            }
            5 -> (ref as YearGroupRosterFragment).let { fragment ->
                a5.a_2.d(fragment).r()
            }
            // A null listener makes this click do nothing.
            6 -> (ref as OnlineAssessmentStudentSubmissionView).let { view ->
                view.listener?.onButtonClick()
            }
            7 -> (ref as RentenixFragment).let { fragment ->
                fragment.reloadPage()
            }
            8 -> (ref as ScanActivity).let { activity ->
                activity.confirmExit()
            }
            // Ids 9 to 12 pass the listener's ref and the clicked view to static handlers on the
            // PDF library classes.
            9 -> (ref as NewPageDialog).let { dialog -> NewPageDialog.e(dialog, v) }
            10 -> (ref as SigningProgressDialog).let { dialog -> SigningProgressDialog.b(dialog, v) }
            11 -> (ref as FontPickerInspectorView).let { view -> FontPickerInspectorView.a(view, v) }
            12 -> (ref as ScalePickerInspectorView).let { view -> ScalePickerInspectorView.a(view, v) }
            else -> RedactionView.e(ref as RedactionView, v)
        }
    }
}
