/*
 * Shows the groups roster screen: a toolbar with an actions menu and an optional archived filter,
 * two tabs, a search field and a paged grid of groups. onViewCreated builds these views, creates a
 * GroupRosterAdapter wrapped with a NetworkStateAdapter footer, and then attaches one collector
 * object to each GroupRosterViewModel flow, each tied to the view lifecycle. refreshData, which
 * also runs on every resume, reloads the available actions and refreshes the adapter. The
 * companion function picks the empty-block image and message from the search query, the loading
 * flag, the user's roles and the menu result.
 */
package co.quarira.mobilemanagebac.roster.groups.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.basevm.BaseViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.network.DeviceInfoTracker
import rosterui.BaseViewModelFragment
import app.roster.observers.GroupRosterTabListener
import app.roster.observers.RosterEmptyRefreshCollector
import app.roster.observers.RosterEmptyStateCollector
import app.roster.observers.RosterIconCollector
import app.roster.observers.RosterItemUpdateCollector
import app.roster.observers.RosterLoadStateCollector
import app.roster.observers.RosterLoadingCollector
import app.roster.observers.RosterMenuCollector
import app.roster.observers.RosterPagingCollector
import app.roster.observers.RosterProgressCollector
import app.roster.observers.RosterScrollResetCollector
import app.roster.observers.RosterSearchVisibilityCollector
import app.roster.observers.RosterTabCollector
import app.roster.observers.SearchTextWatcher
import app.ui.binding.RosterFragmentBinding
import app.ui2.TimeZoneParser
import extensions.addGridSpacing
import extensions.dpToPx
import app.util.extension.viewLifecycle
import app.util.extension.viewLifecycleScope
import extensions.setupGridLayout
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.roster.groups.viewModel.GroupRosterViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import menu.repository.IconsRepository
import adapter.NetworkStateAdapter
import app.roster.injection.ArchiveFilterDialog
import app.roster.observers.ActionItemLinkHandler
import app.roster.observers.ArchivedFilterHandler
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import dialog.bottom.BottomListDialog
import app.roster.injection.GroupRosterFragmentInjector

class GroupRosterFragment : BaseViewModelFragment(R.layout.roster_fragment) {

    @Inject
    lateinit var navigationHelper: IconsRepository

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    internal val viewModel: GroupRosterViewModel by viewModels()
    override fun getBaseViewModel(): BaseViewModel = viewModel

    /**
     * The injected flag makes injection run once per instance even when inject() is called again,
     * so later calls don't overwrite fields already set.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as GroupRosterFragmentInjector).injectGroupRosterFragment(this)
        }
    }

    internal val binding by viewBinding(RosterFragmentBinding::bind)

    @Inject
    lateinit var localDateTimeParser: TimeZoneParser

    /**
     * Stays null until onViewCreated, so a refresh before then only reloads the actions; this
     * field keeps the bare paging adapter, while the RecyclerView gets the wrapped one.
     */
    internal var adapter: GroupRosterAdapter? = null

    override fun refreshData() {
        viewModel.loadAvailableActions()
        adapter?.refresh()
    }

    /**
     * Runs on the first resume too, so the actions and list reload each time the screen becomes
     * visible again.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.toolbar.setTitle(getString(R.string.groups))
        // The sheet lists the action items held by the view model at tap time; its loading flag is
        // switched off because those items are already in hand.
        binding.flMenuMore.setOnClickListener {
            BottomListDialog<ActionItemResponse>().apply {
                title = this@GroupRosterFragment.getString(R.string.actions)
                items = viewModel.getActionItems()
                onItemSelected = ActionItemLinkHandler(this@GroupRosterFragment)
                isLoading.value = false
            }.show(childFragmentManager, "actions")
        }
        // The archived filter button shows only when isReadOnly is true; the dialog opens on the
        // current showArchived value and reports the choice to ArchivedFilterHandler.
        if(viewModel.isReadOnly) {
            binding.flFilter.setOnClickListener {
                ArchiveFilterDialog(getString(R.string.show_archived_groups), ArchivedFilterHandler(this), viewModel.showArchivedState.value)
                    .show(childFragmentManager, "filter")
            }
            binding.flFilter.isVisible = true
        }
        else {
            binding.flFilter.isVisible = false
        }


        with(binding.tabLayout) {
            // Cleared first, so the two tabs added below are the only tabs present.
            removeAllTabs()
            newTab().apply {
                // Tab ids 0 and 1 match selectedTabState codes; the tab whose id equals the
                // current code is added already selected, e.g. code 1 opens on "browse all
                // groups".
                id = 0
                text = getString(R.string.my_groups)
                addTab(this, viewModel.selectedTabState.value.code == 0)
            }
            newTab().apply {
                id = 1
                text = getString(R.string.browse_all_groups)
                addTab(this, viewModel.selectedTabState.value.code == 1)
            }
            // Registered after both tabs exist, so selecting the restored tab during addTab
            // doesn't reach GroupRosterTabListener and is not echoed back to the view model.
            addOnTabSelectedListener(GroupRosterTabListener(this@GroupRosterFragment))
        }

        with(binding.etSearchField) {
            addTextChangedListener(SearchTextWatcher(this@GroupRosterFragment))
        }

        with(binding.rvRosterList) {
            setupGridLayout(deviceManager.isTablet(), 2)
            addGridSpacing(deviceManager.isTablet(), dpToPx(16), true)
            // With no item animator, item changes such as join results update in place without the
            // default change animations.
            itemAnimator = null

            this@GroupRosterFragment.adapter = GroupRosterAdapter(
                itemListener = GroupRosterItemListener(this@GroupRosterFragment),
                localDateTimeParser = localDateTimeParser,
                isAdmin = viewModel.rolesManager.canManageMembers()
            )
            // withLoadStateFooter returns a concatenated adapter that adds NetworkStateAdapter as
            // a footer row driven by the paging load states.
            adapter = this@GroupRosterFragment.adapter?.let { it.withLoadStateFooter(NetworkStateAdapter(it)) }
        }

        // Each collector runs in viewLifecycleScope, so collection ends when the view is
        // destroyed, and flowWithLifecycle pauses it while the view is below STARTED.
        with(viewModel){
            loadingState.flowWithLifecycle(viewLifecycle).onEach(RosterProgressCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            uiState.flowWithLifecycle(viewLifecycle).onEach(RosterPagingCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            isSearchingState.flowWithLifecycle(viewLifecycle).onEach(RosterEmptyStateCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            searchVisibilityState.flowWithLifecycle(viewLifecycle).onEach(RosterSearchVisibilityCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            isLoadingState.flowWithLifecycle(viewLifecycle).onEach(RosterEmptyRefreshCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            showArchivedState.flowWithLifecycle(viewLifecycle).onEach(RosterIconCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            menuResultState.flowWithLifecycle(viewLifecycle).onEach(RosterMenuCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            // The adapter was assigned just above, so this branch runs in practice; without it
            // load-state changes would go unobserved.
            adapter?.loadStateFlow?.let {
                it.flowWithLifecycle(viewLifecycle).onEach(RosterLoadStateCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            }
            selectedTabState.flowWithLifecycle(viewLifecycle).onEach(RosterTabCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            groupJoinResultsState.flowWithLifecycle(viewLifecycle).onEach(RosterItemUpdateCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            refreshEventsState.flowWithLifecycle(viewLifecycle).onEach(RosterLoadingCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
            emptyEventsState.flowWithLifecycle(viewLifecycle).onEach(RosterScrollResetCollector(this@GroupRosterFragment)).launchIn(viewLifecycleScope)
        }
    }

    /** Each new list starts at its top. */
    internal fun resetPagingState() {
        binding.rvRosterList.scrollToPosition(0)
    }

    companion object {

        @JvmStatic
        fun updateEmptyState(fragment: GroupRosterFragment) = with(fragment) {
            // With a non-empty search query the no-results image is shown; otherwise the
            // search-for-group image is shown.
            binding.emptyBlockView.imageResId = (
                if (viewModel.searchQuery.value.isNotEmpty()) R.drawable.ic_search_no_results else R.drawable.ic_search_for_group_empty
            )
            binding.emptyBlockView.setTitleText(R.string.no_groups_found)
            // Message order: a non-empty query gives a blank message; otherwise, with
            // isLoadingState true, users who can manage groups see "no groups added", and the rest
            // depend on the menu result; with isLoadingState false the browse hint is shown.
            binding.emptyBlockView.setMessageText(
                when {
                    viewModel.searchQuery.value.isNotEmpty() -> R.string.blank
                    viewModel.isLoadingState.value -> if (viewModel.rolesManager.canManageGroups()) {
                        R.string.no_groups_added
                    }
                    else {
                        // A missing result counts as "not empty" here
                        if ((viewModel.menuResultState.value.data?.isEmpty() != true)) {
                            // E.g. menu data holding two items gives isEmpty() false, which is not
                            // true, so this message is chosen; an empty list gives true and falls
                            // through to "no groups added".
                            R.string.no_added_groups_use_menu_to_add
                        }
                        else {
                            R.string.no_groups_added
                        }
                    }
                    else -> R.string.browse_to_add_group
                }
            )
        }
    }
}
