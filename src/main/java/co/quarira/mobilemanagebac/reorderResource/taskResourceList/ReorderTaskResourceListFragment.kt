/*
 * Shows the task resource reorder list in a Compose view and sends its drag events to the view
 * model. The navigation button goes back. The view model owns the list state. The fragment only
 * forwards events and, while started, hides the bottom bar through the activity-scoped view model.
 */
package co.quarira.mobilemanagebac.reorderResource.taskResourceList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.reorderResource.base.ReorderResourceCallbacks
import core.BaseFragment
import reorder.ReorderResourceList
import util.simpleComposeView

class ReorderTaskResourceListFragment : BaseFragment() {

    override val reorderViewModel by viewModels<ReorderTaskResourceListViewModel>()

    /**
     * Scoped to the activity, so the bottom bar change reaches the shared main view model and not
     * a fragment-local instance.
     */
    private val mainViewModel by activityViewModels<MainActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Method references pass each move, as from and to positions, and the end of a drag
        // straight to the view model.
        val callbacks = ReorderResourceCallbacks(
            onItemReorder = reorderViewModel::onResourceItemReorder,
            onItemReorderedEnd = reorderViewModel::onResourceItemEnd,
            onNavigationButtonClick = { navigateBack() }
        )

        return simpleComposeView(context = requireContext()) {

            ReorderResourceList(
                state = reorderViewModel.state,
                callbacks = callbacks

            )
        }
    }

    /**
     * The bottom bar is hidden only while this screen is started and shown again in onStop, so
     * each start is paired with a stop.
     */
    override fun onStart() {
        super.onStart()
        mainViewModel.setBottomNavVisible(false)
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.setBottomNavVisible(true)

    }
}
