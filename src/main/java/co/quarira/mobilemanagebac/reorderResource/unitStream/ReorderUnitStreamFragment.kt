/*
 * Shows a full-screen Compose screen for reordering the resources of a unit stream, backed by a
 * view model scoped to this fragment. The screen's state comes from the view model, and its drag
 * callbacks go straight to it. Tapping the navigation button leaves the screen. While the fragment
 * is started, the activity-wide view model is kept in full-screen mode, and onStop turns that mode
 * off again.
 */
package co.quarira.mobilemanagebac.reorderResource.unitStream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.basevm.BaseViewModel
import app.ui.base.BaseFragment
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.reorderResource.base.ReorderResourceCallbacks
import app.ui2.createComposeView
import reorder.ReorderResourceScreen

class ReorderUnitStreamFragment : BaseFragment() {

    /**
     * The fragment is used as the view model owner, so the view model lives only as long as this
     * fragment.
     */
    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * The fragment's own default creation extras are passed on, so a factory that builds a
     * SavedStateHandle can read the fragment's arguments.
     */
    private val viewModel: ReorderUnitStreamViewModel by createViewModelLazy(
        viewModelClass = ReorderUnitStreamViewModel::class,
        storeProducer = { owner.value.viewModelStore },
        extrasProducer = { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )
    /**
     * This view model is scoped to the activity, so the full-screen flag is shared with the host
     * and other fragments.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Drag progress and drag end are sent to the view model by method reference, so the
        // fragment keeps no ordering state.
        val callbacks = ReorderResourceCallbacks(
            onItemReorderedEnd = viewModel::onResourceItemEnd,
            onNavigationButtonClick = { navigateBack() },
            onItemReorder = viewModel::onResourceItemReorder
        )

        // uiState() is read inside the composable, so the screen recomposes when the view model's
        // state changes.
        return createComposeView(context) {
            ReorderResourceScreen(
                state = viewModel.uiState(),
                callbacks = callbacks
            )
        }
    }

    override fun onStart() {
        super.onStart()
        mainActivityViewModel.setFullScreen(true)
    }

    override fun onStop() {
        super.onStop()
        // This undoes onStart, so the host does not stay in full-screen mode after the user
        // leaves.
        mainActivityViewModel.setFullScreen(false)
    }

    override val presenter: BaseViewModel get() = viewModel
}
