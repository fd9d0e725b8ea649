/*
 * Routes a single View click to one action chosen by kind, casting target to the type that kind
 * expects. Kind 0 pops the navigation back stack, kind 1 dismisses a dialog, kind 2 builds and
 * shows an event menu overlay, kind 3 launches the submission lock handler in the view model's
 * scope, and kind 4 clears a search field. Kinds 5 and 6, and any other value, pass target and the
 * clicked view to a method on the target's class. A target of the wrong type for its kind throws
 * ClassCastException at the cast.
 */
package app.ui.actions

import android.view.View
import co.quarira.mobilemanagebac.chat.attachmentsPreview.ui.AttachmentsPreviewFragment
import co.quarira.mobilemanagebac.components.assessment.criteriadescription.AssessmentCriteriaDescriptionBottomSheetDialog
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment
import com.pspdfkit.internal.views.outline.AnnotationListView
import com.pspdfkit.internal.views.page.MediaView
import com.pspdfkit.ui.AnnotationCreatorInputDialogFragment
import app.eventscreen.inject.EventNavigationObserver
import app.eventscreen.inject.MenuItemClickHandler
import app.menuoverlay.MenuOverlay
import submission.coroutines.onLockSubmissionClick
import kotlinx.coroutines.launch
import app.search.SearchField

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> androidx.navigation.fragment.NavHostFragment.findNavController(target as AttachmentsPreviewFragment).popBackStack()
            1 -> (target as AssessmentCriteriaDescriptionBottomSheetDialog).dismiss()
            2 -> {
                target as EventFragment
                val activity = target.activity
                val overview = target.viewModel.state.value.eventOverView
                val overviewGroupName = overview?.group?.name
                val title = target.viewModel.state.value.title

                // The title is converted with toInt and resolved through getString as a resource
                // id, and a null title passes null to the overlay. The group name is read from the
                // current state a second time for fromMenuEntities.
                MenuOverlay(
                    activity,
                    overviewGroupName,
                    title?.let { target.getString(it.toInt()) },
                    MenuItemEntity.Companion.fromMenuEntities(
                        target.viewModel.state.value.eventOverView?.group?.name,
                        target.viewModel.state.value.menuItems
                    ),
                    target.viewModel.unionId,
                    target.viewModel.role,
                    EventNavigationObserver(target),
                    MenuItemClickHandler(target)
                ).show()
            }

            3 -> {
                target as SubmissionFragment
                val viewModel = target.viewModel
                // The lock handler suspends, so it runs in the view model's scope and not inside
                // the click callback.
                viewModel.scope.launch { onLockSubmissionClick(viewModel) }
            }

            4 -> {
                target as SearchField
                val editText = target.editText
                // Nothing happens without an editText; otherwise its text is cleared before
                // clearQuery runs.
                if (editText != null) {
                    val text = editText.text
                    if (text != null) text.clear()
                    target.clearQuery()
                }
            }

            5 -> AnnotationListView.a(target as AnnotationListView, view)
            6 -> MediaView.g(target as MediaView, view)
            else -> AnnotationCreatorInputDialogFragment.e(
                target as AnnotationCreatorInputDialogFragment,
                view
            )
        }
    }
}
