/*
 * Shows the year-group roster as a paged grid driven by YearGroupRosterViewModel. onViewCreated
 * sets up the toolbar, the filter and actions menus and the paging adapter, then binds each
 * view-model flow to one view property, collecting only while the view lifecycle is at least
 * STARTED. The filter and action dialogs report back through handler objects that receive this
 * fragment. refreshData reloads the actions and the paged list together. The empty block's message
 * depends on whether the loaded action list is empty.
 */
package co.quarira.mobilemanagebac.roster.beldaren.ui

import adapter.NetworkStateAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.basevm.BaseViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.beldaren.viewModel.YearGroupRosterViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RosterFragmentBinding
import app.ui2.TimeZoneParser
import app.network.DeviceInfoTracker
import extensions.addGridSpacing
import extensions.dpToPx
import extensions.setupGridLayout
import app.util.extension.viewLifecycle
import app.util.extension.viewLifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import rosterui.BaseViewModelFragment
import ui.beldaren.observers.UnionOpenHandler
import app.roster.injection.ArchiveFilterDialog
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import dialog.bottom.BottomListDialog
import ui.beldaren.observers.ActionItemClickHandler
import ui.beldaren.observers.ArchivedFilterHandler
import ui.beldaren.observers.YearGroupRosterAdapter
import beldaren.YearGroupRosterFragmentInjector

@AndroidEntryPoint
class YearGroupRosterFragment : BaseViewModelFragment(R.layout.roster_fragment) {

    val viewModel: YearGroupRosterViewModel by viewModels()
    override fun getBaseViewModel(): BaseViewModel = viewModel

    /**
     * The injected flag makes injection run at most once, even if inject is called again.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as YearGroupRosterFragmentInjector).injectYearGroupRosterFragment(this)
        }
    }

    @Inject lateinit var deviceManager: DeviceInfoTracker
    @Inject lateinit var localDateTimeParser: TimeZoneParser

    /**
     * Reloads both sources: the actions decide the empty-state message, and refreshing the adapter
     * restarts paging from the first page.
     */
    override fun refreshData() {
        viewModel.loadAvailableActions()
        yearGroupAdapter?.refresh()
    }

    internal val binding by viewBinding(RosterFragmentBinding::bind)
    /**
     * Nullable because it only exists once onViewCreated builds it; later code reaches it through
     * safe calls.
     */
    internal var yearGroupAdapter: YearGroupRosterAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tabLayout.visibility = View.GONE
            etSearchField.visibility = View.GONE
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
            toolbar.title = getString(R.string.year_groups)
            flFilter.setOnClickListener {
                // The dialog opens with the current archivedPref value, and the chosen option goes
                // to ArchivedFilterHandler.
                ArchiveFilterDialog(getString(R.string.show_archived_year_groups), ArchivedFilterHandler(this@YearGroupRosterFragment), viewModel.archivedPref.value)
                    .show(childFragmentManager, "filter")
            }

            flMenuMore.setOnClickListener {
                BottomListDialog<ActionItemResponse>().apply {
                    title = this@YearGroupRosterFragment.getString(R.string.actions)
                    items = viewModel.getActionItems()
                    onItemSelected = ActionItemClickHandler(this@YearGroupRosterFragment)
                    // The items are passed in directly, so the dialog's loading state is switched
                    // off before it is shown.
                    isLoading.value = false
                }.show(childFragmentManager, "actions")
            }

            // Filled in before any data arrives so the empty block has content; the
            // beldaRenResult collector refills it on each new result.
            showEmptyState()

            // Both the layout and the 16dp spacing depend on whether the device is a tablet, so
            // they must use the same flag.
            rvRosterList.setupGridLayout(deviceManager.isTablet())
            rvRosterList.addGridSpacing(deviceManager.isTablet(), dpToPx(16), true)

            yearGroupAdapter = YearGroupRosterAdapter(
                UnionOpenHandler(this@YearGroupRosterFragment),
                localDateTimeParser
            )
            // The footer shows the adapter's load state below the grid while further pages are
            // fetched.
            rvRosterList.adapter = yearGroupAdapter?.let { it.withLoadStateFooter(NetworkStateAdapter(it)) }
        }

        viewModel
            .loading
            .flowWithLifecycle(viewLifecycle)
            .onEach { binding.progressBar.isVisible = it }
            .launchIn(viewLifecycleScope)
        viewModel
            .yearGroupRoster
            .flowWithLifecycle(viewLifecycle)
            .onEach { yearGroupAdapter?.submitData(it) }
            .launchIn(viewLifecycleScope)
        // The empty block's visibility follows archivedFilter alone, not the item count.
        viewModel
            .archivedFilter
            .flowWithLifecycle(viewLifecycle)
            .onEach { binding.emptyBlockView.isVisible = it }
            .launchIn(viewLifecycleScope)
        // The filter button appears selected while archived year groups are being shown.
        viewModel
            .archivedPref
            .flowWithLifecycle(viewLifecycle)
            .onEach { binding.flFilter.isSelected = it }
            .launchIn(viewLifecycleScope)
        // Each new actions result rebuilds the empty-state text, because the message depends on
        // it.
        viewModel
            .availableActions
            .flowWithLifecycle(viewLifecycle)
            .onEach { showEmptyState() }
            .launchIn(viewLifecycleScope)
        // On each load-state change the list is hidden when it has no items, so content behind it,
        // such as the empty block, can show.
        yearGroupAdapter?.loadStateFlow?.flowWithLifecycle(viewLifecycle)
            ?.onEach { binding.rvRosterList.isVisible = yearGroupAdapter?.itemCount != 0 }
            ?.launchIn(viewLifecycleScope)
    }

    /**
     * Only an action list that has loaded and is empty picks no_year_groups_added. A null list or
     * a list with entries picks the text that points to the menu.
     */
    internal fun showEmptyState() {
        with(binding) {
            emptyBlockView.imageResId = R.drawable.ic_search_for_group_empty
            emptyBlockView.setTitleText(R.string.no_year_groups_found)
            emptyBlockView.setMessageText(
                if (viewModel.availableActions.value.data?.isEmpty() == true) {
                    R.string.no_year_groups_added
                } else {
                    R.string.no_added_year_groups_use_menu_to_add
                }
            )
        }
    }
}
