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
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.roster.classes.viewModel.MeldaRexViewModel
import common.launchWithLifecycle
import app.ui2.TimeZoneParser
import app.network.DeviceInfoTracker
import extensions.dpToPx
import app.util.extension.getSavedStateLiveData
import app.util.extension.getViewLifecycle
import app.util.extension.getViewLifecycleScope
import extensions.setupGridLayout
import extension.setupItemDecoration
import roster.filter.AppliedRosterFilters
import menu.repository.SessionStore
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import adapter.NetworkStateAdapter
import resources.ResourceColors

class MeldaRexFragment : BaseViewModelFragment(R.layout.roster_fragment) {
    internal val binding by viewBinding { fragment: Fragment ->
        RosterFragmentBinding.bind(fragment.requireView())
    }

    val viewModel by viewModels<MeldaRexViewModel>()
    internal var adapter: MeldaRexAdapter? = null

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    @Inject
    lateinit var iconsRepository: SessionStore

    @Inject
    lateinit var localDateTimeParser: TimeZoneParser

    override fun getBaseViewModel() = viewModel

    /**
     * Refreshing reloads the available actions and also tells the paging adapter to reload its
     * data.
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
            toolbar.setNavigationOnClickListener { dispatchBackPress() }
            toolbar.title = getString(R.string.classes)
            menuMoreButton.setOnClickListener { showActionMenu() }

            val rolesManager = viewModel.rolesManager
            // Students and parents never get the filter button. Everyone else gets it with
            // navigation to the filter screen.
            if (rolesManager.isStudent() || rolesManager.isParent()) {
                flFilter.isVisible = false
            } else {
                flFilter.isVisible = true
                flFilter.setOnClickListener { navigateSafely(R.id.action_classesRosterFragment_to_rosterFilterFragment) }
            }

            // Parents get no tabs at all, so selectedTab only drives the layout for other roles.
            if (rolesManager.isParent()) {
                tabLayout.isVisible = false
            } else {
                tabLayout.isVisible = true

                with(tabLayout) {
                    // Existing tabs are cleared first, so a view recreated over the same layout
                    // does not stack duplicate "my" and "browse" tabs.
                    k()
                    i().apply {
                        id = 0
                        c(getString(R.string.my_classes))
                        // The second argument selects this tab when the stored selection is 0, so
                        // the tab that was selected before the view was recreated is restored
                        // without firing a click.
                        addTab(this, viewModel.tab.value.value == 0)
                    }
                    i().apply {
                        id = 1
                        c(getString(R.string.browse_all_classes))
                        addTab(this, viewModel.tab.value.value == 1)
                    }
                    a(TabSelectionListener(this@MeldaRexFragment))
                }
            }

            etSearchField.addTextChangedListener(SearchTextWatcher(this@MeldaRexFragment))

            rvRosterList.setupGridLayout(isTablet = deviceManager.isTablet())
            rvRosterList.setupItemDecoration(isTablet = deviceManager.isTablet(), paddingBottom = dpToPx(16), includeEdge = true)

            // Matching is case-insensitive, so a role such as "Student..." also counts. A null
            // role gives false.
            val isStudent = role?.startsWith(prefix = "student", ignoreCase = true) == true
            adapter =
                MeldaRexAdapter(
                    actionListener = MeldaRexActionListener(fragment = this@MeldaRexFragment),
                    isStudent = isStudent,
                    localDateTimeParser = localDateTimeParser,
                )
            // The footer adapter is attached only when the adapter exists; it is built around the
            // same adapter, so its load state follows the adapter's own paging.
            rvRosterList.adapter = adapter?.let { it.withFooter(NetworkStateAdapter(it)) }

            // Every collector below is bound to the view lifecycle, so it stops when the view is
            // destroyed and restarts with a new view.
            viewModel.loadingVisible.flowWithLifecycle(getViewLifecycle()).onEach { this@MeldaRexFragment.binding.loadingProgress.isVisible = it }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.refreshEvents.flowWithLifecycle(getViewLifecycle()).onEach { refreshEvent ->
                when (refreshEvent) {
                    is RefreshEvent.LoadAllClasses -> adapter?.set(
                        allClasses = refreshEvent.allClasses,
                        classes = refreshEvent.classes,
                        localDateTimeParser = localDateTimeParser,
                    )
                    is RefreshEvent.UpdateAllClasses -> adapter?.updateAllClasses(allClasses = refreshEvent.allClasses)
                    is RefreshEvent.AddClass -> adapter?.addClass(
                        classEntity = refreshEvent.classEntity,
                        localDateTimeParser = localDateTimeParser,
                    )
                    is RefreshEvent.RemoveClass -> adapter?.removeClass(position = refreshEvent.position ?: return@onEach)
                    is RefreshEvent.UpdateMessageCount -> adapter?.setMessageCount(
                        position = refreshEvent.position ?: return@onEach,
                        classEntity = refreshEvent.classEntity,
                    )
                }
            }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.emptyViewVisible.flowWithLifecycle(getViewLifecycle()).onEach {
                this@MeldaRexFragment.binding.emptyBlockView.isVisible = it
                // The texts are refreshed only when the empty view turns visible. Hiding it leaves
                // the last texts in place.
                if (it) updateEmptyState()
            }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.searchFieldVisible.flowWithLifecycle(getViewLifecycle()).onEach { this@MeldaRexFragment.binding.searchFieldContainer.isVisible = it }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.isLoading.flowWithLifecycle(getViewLifecycle()).onEach {
                // Tab 1 is shown without animation once isLoading turns false, and only for users
                // who can both manage classes and act as another role.
                if (!it && rolesManager.canManageClasses() && rolesManager.canActAsAnotherRole()) this@MeldaRexFragment.binding.tabLayout.showTabAt(
                    index = 1,
                    isShow = true,
                    needsAnimation = false
                )
                // The empty state, the filter icon and the visible items are re-evaluated on every
                // isLoading change, because each of them reads isLoading.value.
                updateEmptyState()
                updateFilterIcon()
                viewModel.refundVisibleItems()
            }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.filters.flowWithLifecycle(getViewLifecycle()).onEach { viewModel.onFiltersUpdated(it) }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.isFilterActive.flowWithLifecycle(getViewLifecycle()).onEach { updateFilterIcon() }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.classesResult.flowWithLifecycle(getViewLifecycle()).onEach { result ->
                (result as? GeneralResult.Success)?.data?.let { menuMoreButton.isVisible = it.isNotEmpty() || viewModel.rolesManager.canManageClasses() }
                    ?: run { menuMoreButton.isVisible = false }
            }.launchWithLifecycle(getViewLifecycleScope())
            // The card is hidden for both a null state and EmptyState. The loading and error views
            // each show only for their matching state.
            adapter?.getStateFlow?.flowWithLifecycle(getViewLifecycle())?.onEach { networkState ->
                networkStateView.cardView.isVisible = networkState != null && networkState !is NetworkState.Companion.EmptyState
                networkStateView.loadingView.isGone = networkState !is NetworkState.Companion.LoadingState
                networkStateView.errorView.isGone = networkState !is NetworkState.Companion.ErrorState
            }?.launchWithLifecycle(getViewLifecycleScope())

            viewModel.tab.flowWithLifecycle(getViewLifecycle()).onEach { selectedTab -> tabLayout.showTabAt(index = selectedTab.value) }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.actionUpdates.flowWithLifecycle(getViewLifecycle()).onEach {
                adapter?.setOnActionClick(position = it.position) {
                    // The update leaves the row unchanged when the row has no class entity;
                    // otherwise it copies the entity with only the new actions.
                    classEntity?.copy(actions = it.actions) ?: return@setOnActionClick null
                }
            }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.highlightedItem.flowWithLifecycle(getViewLifecycle()).onEach {
                when (it) {
                    is HighlightedClass.Join -> adapter?.setJoinedClass(uuid = it.classId, isJoined = it.isJoined)
                }
            }.launchWithLifecycle(getViewLifecycleScope())
            viewModel.scrollToTop.flowWithLifecycle(getViewLifecycle()).onEach { rvRosterList.scrollToPosition(0) }.launchWithLifecycle(getViewLifecycleScope())

            // Filters returned from the filter screen through saved state reach the same handler
            // as the appliedFilters flow above.
            getSavedStateLiveData<AppliedRosterFilters>("ROSTER_FILTERS")?.observe(viewLifecycleOwner, viewModel::onFiltersUpdated)
        }
    }

    internal fun updateEmptyState() =
        with(binding.emptyBlockView) {
            // A non-empty search query switches both the image and the message, and in that case
            // the message is blank.
            setImageResId(if (viewModel.getSearchQuery().isNotEmpty()) R.drawable.ic_no_search_results else R.drawable.ic_empty)
            setTitleText(R.string.no_classes_found)
            setMessageText(
                if (viewModel.getSearchQuery().isNotEmpty()) {
                    R.string.blank
                } else if (viewModel.isLoading.value) {
                    // An empty loaded list means nothing was added yet; otherwise hint at the menu
                    if (viewModel.rolesManager.isStudent() || viewModel.classesResult.value.data?.isEmpty() == true) {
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
        // This returns without changes when the fragment is detached, since drawables need a
        // context.
        val context = this.context ?: return
        val isActive =
            if (viewModel.isLoading.value) {
                // While isLoading is true, the active state is computed from the current filters.
                // Any archived flag, programme, grade, subject group or teacher selection counts
                // as active.
                viewModel.filters.value.let { filters ->
                    filters.archived || filters.programmeCode != null || !filters.selectedGradesIds.isNullOrEmpty() || !filters.selectedSubjectGroupsIds.isNullOrEmpty() || filters.selectedTeacherIds.isNotEmpty()
                }
            } else {
                viewModel.isFilterActive.value
            }
        binding.filterIcon.setImageDrawable(
            ResourceColors.DrawableLoader
                .getDrawable(context, if (isActive) R.drawable.ic_filter_on else R.drawable.ic_filter),
        )
    }
}
