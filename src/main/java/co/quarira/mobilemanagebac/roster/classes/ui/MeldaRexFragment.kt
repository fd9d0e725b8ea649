/*
 * Shows the classes roster as a paged grid with search, tabs, a filter button and an actions menu,
 * all driven by the view model. onViewCreated sets up the widgets by role, builds the adapter, and
 * then collects the view model's flows while the view's lifecycle is active. These flows feed
 * paging data, loading, empty, tab, join and highlight state into the views. In the other
 * direction, the adapter's load states are pushed back into the view model, which closes the loop
 * that drives the empty state. Injection runs once, guarded by the injected flag.
 */
package co.quarira.mobilemanagebac.roster.classes.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import rosterui.BaseViewModelFragment
import meldarex.SearchTextWatcher
import meldarex.TabSelectionListener
import co.quarira.mobilemanagebac.R
import app.ui.binding.RosterFragmentBinding
import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel
import app.ui2.TimeZoneParser
import app.network.DeviceInfoTracker
import extensions.dpToPx
import app.util.extension.getSavedStateLiveData
import app.util.extension.getViewLifecycle
import app.util.extension.getViewLifecycleScope
import extensions.setupGridLayout
import extensions.addGridSpacing
import roster.filter.AppliedRosterFilters
import menu.repository.IconsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import adapter.NetworkStateAdapter
import androidx.core.content.ContextCompat
import app.ui2.ArgumentsParcelable
import extensions.navigateTo
import androidx.paging.LoadState
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import dialog.bottom.BottomListDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import meldarex.ActionItemMessageHandler
import meldarex.highlightRosterItem
import meldarex.refreshRosterOnEvent
import meldarex.refreshRosterOnFilters
import meldarex.updateRosterAction
import meldarex.MeldaRexFragmentInjector

class MeldaRexFragment : BaseViewModelFragment(R.layout.roster_fragment) {
    internal val binding by viewBinding { fragment: Fragment ->
        RosterFragmentBinding.bind(fragment.requireView())
    }

    val viewModel by viewModels<MeldaRexViewModel>()
    internal var adapter: MeldaRexAdapter? = null

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    @Inject
    lateinit var iconsRepository: IconsRepository

    @Inject
    lateinit var localDateTimeParser: TimeZoneParser

    override fun getBaseViewModel() = viewModel

    /**
     * Repeated calls do nothing once the flag is set, so the injected fields are filled only once.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as MeldaRexFragmentInjector).injectMeldaRexFragment(this)
        }
    }

    /**
     * Before the view exists the adapter is null, so only the actions reload runs.
     */
    override fun refreshData() {
        viewModel.loadAvailableActions()
        adapter?.refresh()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            toolbar.title = getString(R.string.classes)
            flMenuMore.setOnClickListener { showActionMenu() }

            val rolesManager = viewModel.rolesManager
            // Students and parents get no filter button. Every other role opens the filter screen
            // from it.
            if (rolesManager.isStudent() || rolesManager.isParent()) {
                flFilter.isVisible = false
            } else {
                flFilter.isVisible = true
                flFilter.setOnClickListener { navigateTo(ArgumentsParcelable(R.id.action_classesRosterFragment_to_rosterFilterFragment)) }
            }

            if (rolesManager.isParent()) {
                tabLayout.isVisible = false
            } else {
                tabLayout.isVisible = true

                with(tabLayout) {
                    // Tabs are cleared first so that recreating the view does not add duplicates.
                    // Each tab's id equals its index, and a tab starts selected only when the view
                    // model's tab value matches that index. For example, a value of 1 selects
                    // browse all classes.
                    removeAllTabs()
                    newTab().apply {
                        id = 0
                        text = getString(R.string.my_classes)
                        addTab(this, viewModel.tab.value.value == 0)
                    }
                    newTab().apply {
                        id = 1
                        text = getString(R.string.browse_all_classes)
                        addTab(this, viewModel.tab.value.value == 1)
                    }
                    // The listener is registered after both tabs are added, so the initial
                    // selection made by addTab does not reach it.
                    addOnTabSelectedListener(TabSelectionListener(this@MeldaRexFragment))
                }
            }

            etSearchField.addTextChangedListener(SearchTextWatcher(this@MeldaRexFragment))

            rvRosterList.setupGridLayout(isTablet = deviceManager.isTablet())
            rvRosterList.addGridSpacing(isTablet = deviceManager.isTablet(), spacing = dpToPx(16), includeEdge = true)

            // Leave is offered only when the role name starts with student, ignoring case. A null
            // role name counts as not a student.
            val isStudent = rolesManager.getRoleName()?.startsWith(prefix = "student", ignoreCase = true) == true
            adapter =
                MeldaRexAdapter(
                    actionListener = MeldaRexActionListener(fragment = this@MeldaRexFragment),
                    canLeave = isStudent,
                    dateFormatter = localDateTimeParser,
                )
            // The list shows the adapter wrapped with a footer for the append load state. The bare
            // adapter is still kept so it can receive submitData and refresh.
            rvRosterList.adapter = adapter?.let { it.withLoadStateFooter(NetworkStateAdapter(it)) }

            // Each collector is tied to the view lifecycle through flowWithLifecycle, so
            // collection pauses when the view drops below STARTED and restarts when it is back.
            viewModel.loadingView.flowWithLifecycle(getViewLifecycle()).onEach { this@MeldaRexFragment.binding.progressBar.isVisible = it }.launchIn(getViewLifecycleScope())
            viewModel.classes.flowWithLifecycle(getViewLifecycle()).onEach { adapter?.submitData(it) }.launchIn(getViewLifecycleScope())
            viewModel.emptyStateFlag.flowWithLifecycle(getViewLifecycle()).onEach {
                this@MeldaRexFragment.binding.emptyBlockView.isVisible = it
                if (it) updateEmptyState()
            }.launchIn(getViewLifecycleScope())
            // This flag controls the search field's visibility, not the empty block.
            viewModel.showEmptyState.flowWithLifecycle(getViewLifecycle()).onEach { this@MeldaRexFragment.binding.etSearchField.isVisible = it }.launchIn(getViewLifecycleScope())
            viewModel.isLoading.flowWithLifecycle(getViewLifecycle()).onEach {
                // The empty state and the filter icon are re-evaluated on every isLoading change,
                // because each of them reads isLoading.value.
                updateEmptyState()
                updateFilterIcon()
            }.launchIn(getViewLifecycleScope())
            viewModel.filters.flowWithLifecycle(getViewLifecycle()).onEach { refreshRosterOnFilters(this@MeldaRexFragment, it) }.launchIn(getViewLifecycleScope())
            viewModel.archived.flowWithLifecycle(getViewLifecycle()).onEach { refreshRosterOnEvent(this@MeldaRexFragment, it) }.launchIn(getViewLifecycleScope())
            // The menu button shows when actions have loaded and either at least one exists or the
            // role can manage classes. Missing data hides it.
            viewModel.availableActions.flowWithLifecycle(getViewLifecycle()).onEach { result ->
                result.data?.let { flMenuMore.isVisible = it.isNotEmpty() || viewModel.rolesManager.canManageClasses() }
                    ?: run { flMenuMore.isVisible = false }
                updateEmptyState()
            }.launchIn(getViewLifecycleScope())
            // Loading, empty and error state follow the source's refresh load only; the footer
            // shows the append load.
            adapter?.loadStateFlow?.flowWithLifecycle(getViewLifecycle())?.onEach { loadStates ->
                val loadState = loadStates.source.refresh
                viewModel.setLoading(loadState is LoadState.Loading)
                // Emptiness is judged only after a refresh completes. An itemCount of 0 sets the
                // empty state, while 3 items clear it.
                if (loadState is LoadState.NotLoading) viewModel.setEmptyState((adapter?.itemCount ?: 0) < 1)
                if (loadState is LoadState.Error) viewModel.postException(loadState.error)
            }?.launchIn(getViewLifecycleScope())

            // Only an unselected tab is selected, so a tab that is already selected is left alone.
            viewModel.tab.flowWithLifecycle(getViewLifecycle()).onEach { selectedTab -> tabLayout.getTabAt(selectedTab.value)?.takeIf { !it.isSelected }?.select() }.launchIn(getViewLifecycleScope())
            viewModel.joinResults.flowWithLifecycle(getViewLifecycle()).onEach { updateRosterAction(this@MeldaRexFragment, it) }.launchIn(getViewLifecycleScope())
            viewModel.highlightedItem.flowWithLifecycle(getViewLifecycle()).onEach { highlightRosterItem(this@MeldaRexFragment, it) }.launchIn(getViewLifecycleScope())
            // A new query, tab, filter or a class left on "my classes" reloads the list from its top.
            merge(viewModel.refreshEvents, viewModel.emptyStateEvents).flowWithLifecycle(getViewLifecycle()).onEach {
                // The list is scrolled to the top before refreshing so the reloaded data starts at
                // its first item.
                rvRosterList.scrollToPosition(0)
                adapter?.refresh()
            }.launchIn(getViewLifecycleScope())

            // Filters returned from the filter screen through saved state are saved and applied by
            // the view model, which then reloads the list.
            getSavedStateLiveData<AppliedRosterFilters>("ROSTER_FILTERS")?.observe(viewLifecycleOwner, viewModel::onFiltersUpdated)
        }
    }

    /**
     * Items come from the view model and each choice goes to ActionItemMessageHandler. Showing the
     * menu with the fragment's child manager ties the dialog to this fragment.
     */
    internal fun showActionMenu() {
        BottomListDialog<ActionItemResponse>().apply {
            title = this@MeldaRexFragment.getString(R.string.actions)
            items = viewModel.getActionItems()
            onItemSelected = ActionItemMessageHandler(this@MeldaRexFragment)
            isLoading.value = false
        }.show(childFragmentManager, "actions")
    }

    /**
     * A non-empty query, for example math, gives the no-search-results image and a blank message.
     * With an empty query, the message depends on isLoading and the available actions.
     */
    internal fun updateEmptyState() =
        with(binding.emptyBlockView) {
            imageResId = if (viewModel.getSearchQuery().isNotEmpty()) R.drawable.ic_no_search_results else R.drawable.ic_empty
            setTitleText(R.string.no_classes_found)
            setMessageText(
                if (viewModel.getSearchQuery().isNotEmpty()) {
                    R.string.blank
                } else if (viewModel.isLoading.value) {
                    // An empty loaded list means nothing was added yet; otherwise hint at the menu
                    if (viewModel.rolesManager.isStudent() || viewModel.availableActions.value.data?.isEmpty() == true) {
                        R.string.no_classes_added
                    } else {
                        R.string.no_added_classes_use_menu_to_add
                    }
                } else {
                    R.string.browse_to_add_class
                },
            )
        }

    internal fun updateFilterIcon() {
        // Without a context, for example after the fragment is detached, the icon is left
        // unchanged.
        val context = this.context ?: return
        val isActive =
            if (viewModel.isLoading.value) {
                viewModel.filters.value.let { filters ->
                    filters.archived || filters.programmeCode != null || !filters.selectedGradesIds.isNullOrEmpty() || !filters.selectedSubjectGroupsIds.isNullOrEmpty() || filters.selectedTeacherIds.isNotEmpty()
                }
            } else {
                viewModel.archived.value
            }
        binding.ivFilterIcon.setImageDrawable(
            ContextCompat.getDrawable(context, if (isActive) R.drawable.ic_filter_on else R.drawable.ic_filter),
        )
    }
}
