/*
 * Routes clicks from several unrelated screens through one listener class. The integer id picks a
 * branch, which casts target to the type that branch expects and runs that screen's action. The id
 * and target must be paired when the listener is built, because a mismatched target makes the cast
 * throw ClassCastException at click time. Any id not matched by an earlier branch, including
 * negatives and values over 7, reaches the final branch and is cast to RedactionView.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import app.pdf.search.UiPostRunnable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment
import co.quarira.mobilemanagebac.submission.ui.StudentSubmissionFilesView
import com.pspdfkit.document.editor.page.NewPageDialog
import com.pspdfkit.internal.ui.popup.PopupToolbarView
import com.pspdfkit.ui.redaction.RedactionView
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback
import navigation.NavControllerProvider
import overview.continuations.StartChatClickAction
import select.SelectItem
import ui.beldaren.observers.ActionItemClickHandler

// Shared click listener; [id] selects the action performed on [target].
class OnViewActionClickListener(val id: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val activity = target as BioMetricAuthenticationActivity
                activity.startBiometricAuth()
            }
            1 -> {
                val activity = target as PdfPreviewActivity
                // The search button fades to fully transparent, and UiPostRunnable with code 0
                // runs once that fade ends.
                activity.binding.pdfviewerSearchButton.animate().alpha(0.0f).withEndAction(UiPostRunnable(0, activity))
                val pdfSearchViewContainer = activity.binding.pdfSearchViewContainer
                // The container is made visible before the reveal animator starts, so the reveal
                // plays on a shown view.
                pdfSearchViewContainer.visibility = View.VISIBLE
                activity.createRevealAnimator(true).start()
            }
            2 -> {
                val fragment = target as OverviewFragment
                val viewModel = fragment.viewModel
                // The action is logged synchronously before the chat start is launched in a
                // coroutine through launchSafely.
                viewModel.logTriggerAction("chat.start")
                viewModel.launchSafely { StartChatClickAction(viewModel)() }
            }
            3 -> {
                val fragment = target as ClassFilterRosterFragment
                val navController = NavControllerProvider.findNavigator(fragment)
                val bundle = Bundle()
                // Each item's list position becomes its id. For example, options A and B with B
                // selected give item 0:A unselected and item 1:B selected.
                val items = fragment.viewModel.teacherOptions.value.mapIndexed { index, program ->
                    val name = program.name
                    // This is read once per item. When no program is selected the left side is
                    // null, so only a program whose code is null could match.
                    val selectedProgram = fragment.viewModel.selectedProgram.value
                    val isSelected = selectedProgram?.code == program.code
                    SelectItem(index, name, isSelected, program.icon)
                }
                bundle.putParcelableArray("SINGLE_SELECT_ITEMS", items.toTypedArray())
                navController.navigate(R.id.SingleSelectFragment, bundle, null)
            }
            4 -> {
                val fragment = target as YearGroupRosterFragment
                val string = fragment.getString(R.string.actions)
                val actionItems = fragment.viewModel.getActionItems()
                val clickHandler = ActionItemClickHandler(fragment)
                // Every field is set before show, so the sheet opens with the actions list and no
                // loading state, then closes after a pick that ActionItemClickHandler handles.
                val dialog = BottomListDialog<ActionItemResponse>()
                dialog.title = string
                dialog.closeOnSelect = true
                dialog.isLoading.value = false
                dialog.onEmojiSelected = NoopStringCallback
                dialog.items = actionItems
                dialog.selectedItem = null
                dialog.onItemSelected = clickHandler
                dialog.show(fragment.childFragmentManager, "actions")
            }
            5 -> {
                val filesView = target as StudentSubmissionFilesView
                // A null actionListener makes the click a no-op.
                filesView.actionListener?.onAddClick()
            }
            6 -> NewPageDialog.f(target as NewPageDialog, view)
            7 -> PopupToolbarView.d(target as PopupToolbarView, view)
            else -> RedactionView.c(target as RedactionView, view)
        }
    }
}
