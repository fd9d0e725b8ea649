/*
 * Dispatches clicks for a second set of screens by integer id, casting target to the type the
 * chosen branch needs. Branches share a PDF, go back from scanning, navigate to other destinations
 * with argument bundles, build a multi-select list, or show a menu overlay built from page
 * metadata. Any id outside 0 to 8 falls to the last branch, so the id and target must be paired
 * when the listener is built or the cast throws.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import app.menuoverlay.MenuOverlay
import app.rentenix.ui.IgnoreResultAction
import app.rentenix.ui.MenuItemClickHandler
import androidx.core.os.bundleOf
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.biometric.BioMetricAuthenticationActivity
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.mobilemanagebac.external.activities.scan.ScanningActivity
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment
import co.quarira.mobilemanagebac.submission.ui.StudentSubmissionFilesView
import co.quarira.mobilemanagebac.rentenix.ui.RentenixFragment
import com.pspdfkit.document.editor.page.NewPageDialog
import com.pspdfkit.document.sharing.DocumentSharingManager
import com.pspdfkit.document.sharing.ShareAction
import com.pspdfkit.document.sharing.SharingOptions
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView
import navigation.NavControllerProvider
import select.SelectItem

// Shared click listener; [id] selects the action performed on [target].
class OnViewMenuClickListener(val id: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val activity = target as BioMetricAuthenticationActivity
                activity.onFileChooserOpen("btLogout", true)
            }
            1 -> {
                val activity = target as PdfPreviewActivity
                val pdfDocument = activity.document
                // With no loaded document the click does nothing. Otherwise the document is sent
                // with its title in the sharing options.
                if (pdfDocument != null) {
                    val documentTitle = activity.documentTitle
                    DocumentSharingManager.shareDocument(activity, pdfDocument, ShareAction.SEND, SharingOptions(documentTitle))
                }
            }
            2 -> {
                val activity = target as ScanningActivity
                activity.onBackPressed()
            }
            3 -> {
                val fragment = target as OverviewFragment
                val navController = NavControllerProvider.findNavigator(fragment)
                // A missing argument, or a missing arguments bundle, becomes an empty string, so
                // the destination always receives all three keys.
                val pairs = arrayOf(
                    Pair("KEY_UNION", fragment.arguments?.getString("KEY_UNION") ?: ""),
                    Pair("KEY_UNION_ID", fragment.arguments?.getString("KEY_UNION_ID") ?: ""),
                    Pair("KEY_ROLE", fragment.arguments?.getString("KEY_ROLE") ?: "")
                )
                navController.navigate(R.id.AllaLioFragment, bundleOf(*pairs), null)
            }
            4 -> {
                val fragment = target as ClassFilterRosterFragment
                val navController = NavControllerProvider.findNavigator(fragment)
                val bundle = Bundle()
                val items = fragment.viewModel.groupOptions.value.map { teacher ->
                    val isSelected = fragment.viewModel.courseOptions.value.isEmpty() ||
                        fragment.viewModel.courseOptions.value.contains(teacher)
                    // Unlike the single-select list, the ids here come from each option's own id
                    // rather than from its position.
                    SelectItem(teacher.id, teacher.fullName, isSelected, teacher.photoUrl)
                }
                bundle.putParcelableArray("MULTI_SELECT_ITEMS", items.toTypedArray())
                navController.navigate(R.id.MultiSelectFragment, bundle, null)
            }
            5 -> {
                val filesView = target as StudentSubmissionFilesView
                // This does nothing when actionListener is null.
                filesView.actionListener?.onAddClick()
            }
            6 -> {
                val fragment = target as RentenixFragment
                // navTabTitle stays null when pageMetaData is null, while title falls back to an
                // empty string.
                val navTabTitle = fragment.viewModel.pageMetaData?.navTabTitle
                val title = fragment.viewModel.pageMetaData?.title ?: ""
                val activity = fragment.activity
                val menuItems = fragment.viewModel.pageMetaData?.navTabMenu?.map { map ->
                    MenuItemEntity(map["id"] ?: "-", map["title"] ?: "?", map["icon"], map["url"] ?: "")
                } ?: emptyList()
                MenuOverlay(activity, navTabTitle, title, menuItems, null, null, IgnoreResultAction, MenuItemClickHandler(fragment)).show()
            }
            7 -> NewPageDialog.g(target as NewPageDialog, view)
            8 -> PdfActivityUserInterfaceCoordinator.B(target as PdfActivityUserInterfaceCoordinator, view)
            else -> PrecisionPickerInspectorView.a(target as PrecisionPickerInspectorView, view)
        }
    }
}
