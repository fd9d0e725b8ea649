/*
 * Routes clicks from many unrelated views through one View.OnClickListener: the integer type picks
 * a branch and target is cast to the class that branch expects. Branches dismiss a dialog, step a
 * web view forward, navigate up, open an actions list, leave a chat group or forward the click to
 * view helpers. A target of the wrong class fails with ClassCastException only when clicked.
 */
package app.talverio

import android.view.View
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.assessment.gradeScales.GradeScalesBottomSheetDialog
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.external.activities.accountsportalview.NorvaRenViewFragment
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.UnionDetailsFragmentHolder
import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment
import co.quarira.mobilemanagebac.allaLio.ui.AllaLioFragment
import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment
import com.pspdfkit.internal.annotations.note.toolbar.NoteEditorToolbarManager
import com.pspdfkit.internal.ui.dialog.DocumentSharingDialogLayout
import com.pspdfkit.ui.inspector.views.TextInputInspectorView
import app.roster.observers.ActionItemLinkHandler
import dialog.bottom.BottomListDialog
import dialog.bottom.NoopStringCallback
import navigation.NavControllerProvider
import app.chatactions.ChatManager

// Click listener shared by several screens: type selects the action, target is the object it acts on.
class DialogClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any type outside 0 to 9 falls to the else branch, so an unknown code is handled as the
        // TextInputInspectorView case.
        when (type) {
            0 -> (target as GradeScalesBottomSheetDialog).dismiss()
            1 -> {
                val fragment = target as NorvaRenViewFragment
                // The == true check also covers a null webView, and goForward is attempted only
                // when forward history exists.
                if (fragment.webView?.canGoForward() == true) {
                    fragment.webView?.goForward()
                }
            }
            2 -> NavControllerProvider.findNavController(target as UnionDetailsFragmentHolder).navigateUp()
            3 -> {
                val fragment = target as GroupRosterFragment
                val title = fragment.getString(R.string.actions)
                val items = fragment.viewModel.actionItems()
                val onItemClick = ActionItemLinkHandler(fragment)
                val dialog = BottomListDialog<ActionItemResponse>()
                dialog.title = title
                dialog.dismissOnClick = true
                // The items are assigned already fetched, so the loading flag is cleared before
                // the dialog is shown.
                dialog.loading.value = false
                dialog.callback = NoopStringCallback
                dialog.items = items
                dialog.selectedItem = null
                dialog.onItemClick = onItemClick
                // The child fragment manager ties the dialog to this fragment, under the tag
                // "actions".
                dialog.show(fragment.childFragmentManager, "actions")
            }
            4 -> NavControllerProvider.findNavController(target as SubmissionFragment).navigateUp()
            5 -> NavControllerProvider.findNavController(target as AllaLioFragment).navigateUp()
            6 -> NavControllerProvider.findNavController(target as MultiSelectFragment).navigateUp()
            7 -> (target as ChatManager).onLeaveGroup()
            // Types 8 and up pass the cast target and the clicked view to static methods on those
            // classes.
            8 -> NoteEditorToolbarManager.b(target as NoteEditorToolbarManager.OnToolbarItemClickedListener, view)
            9 -> DocumentSharingDialogLayout.a(target as DocumentSharingDialogLayout, view)
            else -> TextInputInspectorView.b(target as TextInputInspectorView, view)
        }
    }
}
