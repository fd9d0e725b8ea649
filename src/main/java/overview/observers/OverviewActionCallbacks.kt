/*
 * Routes clicks on upcoming items in the overview screen. URL and action-item clicks open links
 * through the fragment. A details click stores the entity as the view model's selected unit and
 * then navigates to the file/photo picker dialog. Open-in-app and plain item clicks each wrap the
 * entity and view model in an action object and hand it to the view model's launchAction.
 */
package overview.observers

import app.util.extension.openUrl
import co.quarira.mobilemanagebac.dialog.common.FilePhotoPickerDialog
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import navigation.NavControllerProvider
import overview.continuations.OpenAssessPrepAction
import overview.continuations.UpcomingItemClickAction
import upcoming.UpcomingViewHolder

class OverviewActionCallbacks(
    private val fragment: OverviewFragment,
) : UpcomingViewHolder.ItemClickListener {

    override fun onEntityDetailsClick(entity: UpcomingEntity) {
        // selectedUnit is already set when the dialog is shown.
        fragment.viewModel.selectedUnit = entity
        val navController = NavControllerProvider.findNavController(fragment)
        navController.navigate(FilePhotoPickerDialog.newDefaultInstance())
    }

    override fun onUrlClick(url: String) {
        fragment.openUrl(url)
    }

    override fun onOpenInAppClick(entity: UpcomingEntity) {
        val viewModel = fragment.viewModel
        // Both open actions run through the view model.
        viewModel.launchAction(OpenAssessPrepAction(entity, viewModel))
    }

    override fun onActionItemClick(action: ActionItemResponse) {
        // An action item without a URL is ignored.
        action.url?.let { fragment.openUrl(it) }
    }

    override fun onItemClick(entity: UpcomingEntity) {
        val viewModel = fragment.viewModel
        viewModel.launchAction(UpcomingItemClickAction(entity, viewModel))
    }
}
