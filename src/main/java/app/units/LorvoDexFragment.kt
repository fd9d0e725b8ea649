/*
 * Hosts the unit list screen, bridging fragment-result messages, navigation and URL opening to the
 * view model. Compose content is built in onCreateView and fed view model callbacks, while events
 * from the view model arrive in consumeEvent and become navigation or openUrl calls. Results from
 * the action menu and filter dialog are registered in onReady, and each filter change or resume
 * republishes a "FILTER_ICON" flag so the host can mark its filter button. The action menu's
 * visibility is likewise published to the host as a boolean, and the current filter state is read
 * from the view model whenever the filter dialog opens or the icon is recomputed.
 */
package app.units

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import app.base3.BaseViewModelScreen
import app.util.extension.openUrl
import app.lorvodex.coroutines.TextRequest
import app.lorvodex.coroutines.UnitRequest
import app.lorvodex.coroutines.UrlFetchRequest
import app.lorvodex.coroutines.UrlOpenRequest
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.selmeRioRoster.units.ui.LorvoDexCallbacks
import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexUiState
import co.quarira.mobilemanagebac.selmeRioRoster.units.viewModel.LorvoDexViewModel
import app.ui2.ArgumentsParcelable
import roster.unitfilter.DalreDorFilterUiState

class LorvoDexFragment : BaseViewModelScreen<LorvoDexViewModel, LorvoDexUiState>() {

    override val viewModel: LorvoDexViewModel by viewModels()

    override fun onReady() {
        setFragmentResultListener(KEY_DIALOG_ACTION_MENU) { requestKey, bundle ->
            val item = bundle.get(requestKey) as? ActionItemResponse
            // The create check and the URL check are independent, so an item with the create id
            // and a URL both creates a plan and opens the link, and a null item does neither.
            if (item?.id == ACTION_CREATE_UNIT)
                viewModel.createUnitPlan()
            item?.url?.let { url ->
                openUrl(url)
            }
        }
        // Results keyed "DalreDorFilterDialogFragment" come from the filter dialog, and a
        // missing or mistyped state is passed on as null.
        setFragmentResultListener("DalreDorFilterDialogFragment") { requestKey, bundle ->
            val filterState = bundle.get(requestKey) as? DalreDorFilterUiState
            viewModel.updateFilter(filterState)
            // Republished right after the filter changes so the host's icon matches the new state
            // without waiting for the next resume.
            updateFilterIcon()
        }
    }

    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        // Events not listed here are left to the base class call above.
        when (event) {
            is UnitRequest -> findNavController().navigate(
                ArgumentsParcelable(
                    R.id.MeldeNiaListFragment,
                    bundleOf(
                        "KEY_UNION_ID" to viewModel.unionId5,
                        "unit_id" to event.unit.id.toString(),
                        "KEY_UNIT" to event.unit.title.toString()
                    )
                )
            )
            is TextRequest -> event.value?.let { openUrl(it) }
            is UrlFetchRequest -> openUrl(url = event.url)
            is UrlOpenRequest -> openUrl(event.url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val callbacks = LorvoDexCallbacks(
            onClearSearchClick = viewModel::onClearSearchClick,
            onSearchClick = viewModel::onSearchClick,
            onSwipeRefresh = viewModel::onSwipeRefresh,
            onCreateUnitPlanClick = viewModel::onCreateUnitPlanClicked,
            onQueryChange = viewModel::onQueryChanged,
            onScrollList = viewModel::onScrollList,
            onUnitCLick = viewModel::onUnitCLicked,
            onUnitEndClick = viewModel::onUnitEndClicked,
        )
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed even though the fragment itself may live on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LorvoDexScreen(viewModel.state, callbacks)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateFilterIcon()

        // Templates load only for roles that can manage units, while the created-unit check runs
        // on every resume.
        if (viewModel.rolesManager.canManageUnits()) {
            viewModel.loadUnitsTemplates()
        }
        viewModel.checkIfUnitWasCreated()
    }

    /**
     * Only whether any required actions exist reaches the host, as a single boolean, not the items
     * themselves.
     */
    override fun showRequiredActions(result: List<ActionItemResponse>) {
        setFragmentResult(
            KEY_ACTION_MENU_VISIBILITY_UNITS,
            bundleOf(ARG_ACTION_MENU_VISIBILITY_UNITS to result.isNotEmpty())
        )
    }

    override fun showOptionalActions(items: List<ActionItemResponse>) {
        // Nothing to handle for this screen.
    }

    /** The host's action menu button, forwarded while this page is shown. */
    override fun setupViews() {
        // The menu opens only when there are required items, and ARG_CANCELABLE is passed as
        // false.
        if (viewModel.getRequiredActionItems().isNotEmpty()) {
            findNavController().navigate(
                ArgumentsParcelable(
                    R.id.actionDialogActionMenu,
                    bundleOf(
                        "ARG_ITEMS" to viewModel.getRequiredActionItems(),
                        "ARG_CANCELABLE" to false
                    )
                )
            )
        }
    }

    /** The host's filter button, forwarded while this page is shown. */
    override fun setupObservers() {
        findNavController().navigate(
            ArgumentsParcelable(
                R.id.actionDalreDorFilter,
                bundleOf("ARG" to viewModel.filterState)
            )
        )
    }

    fun updateFilterIcon() {
        val filter = viewModel.filterState
        // With all three flags false and no template, the id falls back to -1 and the flag is
        // false; a template with id 5 makes it true, while a template whose id is -1 counts as no
        // selection.
        val isFilterSelected = filter.slEnabled ||
                filter.hlEnabled ||
                filter.draftAndArchived ||
                (filter.chosenUnitTemplate?.id ?: -1) != -1
        setFragmentResult(
            "FILTER_ICON",
            bundleOf("FILTER_ICON" to isFilterSelected)
        )
    }

    companion object {
        private const val ACTION_CREATE_UNIT = "create_unit"
        const val KEY_DIALOG_ACTION_MENU = "KEY_DIALOG_ACTION_MENU"
        /**
         * This result key and the bundle key below share the same string.
         */
        const val KEY_ACTION_MENU_VISIBILITY_UNITS = "ACTION_MENU_VISIBILITY_UNITS"
        const val ARG_ACTION_MENU_VISIBILITY_UNITS = "ACTION_MENU_VISIBILITY_UNITS"

    }
}
