/*
 * Shows one event as a toolbar with action, filter and view menus above a tab strip that drives a
 * swipe-disabled view pager. After onViewCreated initializes the view model, the fragment collects
 * its primary and secondary action flows: primary actions switch the discussion state, and
 * secondary actions rebuild the tabs. Tabs can only be built once setupPager has given the pager
 * an adapter, which happens on a ReloadEvent or right away after recreation. The view model's
 * discussionPageFlag is shared state: the tab listener sets it, and addTab,
 * onSecondaryActionsLoaded and the action menu read it. Events are handled here first, and only
 * unhandled ones reach the overview child.
 */
package co.quarira.mobilemanagebac.eventScreen.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.UiEvent
import app.base.UiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.databinding.EventFragmentBinding
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventUiState
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel
import com.google.android.material.tabs.TabLayout
import app.route.Cancel
import app.route.NavigateToUrl
import dagger.hilt.android.AndroidEntryPoint
import dialogs.showConfirmDialog
import app.session.ActionItemsList
import discussion.eventlist.ui.QuariNiaListFragment
import app.eventscreen.inject.EventLoadObserver as DeleteEventConfirmation
import app.eventscreen.inject.EventFragmentBase
import app.eventscreen.inject.EventOverviewFragment
import app.eventscreen.inject.EventPagerAdapter
import app.eventscreen.coroutines.ReloadEvent
import app.eventscreen.coroutines.ShowMoreDialogEvent
import app.eventscreen.coroutines.MoreDialogItemClickAction
import app.event2.EventCategory
import androidx.appcompat.app.ScreenHelpers
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.actions.ClickHandler
import navigation2.LorvoTraNavigator
import extensions.setClickAction
import app.util.extension.setVisible

@AndroidEntryPoint
class EventFragment : EventFragmentBase<EventViewModel, EventUiState>(R.layout.event_fragment) {

    /**
     * Bound lazily from the event_fragment layout's view, so it is only usable while that view
     * exists.
     */
    val binding by viewBinding(EventFragmentBinding::bind)

    override val viewModel by viewModels<EventViewModel>()

    /**
     * Registering again on every resume replaces the earlier listener for this key rather than
     * adding one. If no overview child is attached, the picked files are dropped.
     */
    override fun onResume() {
        super.onResume()
        // Hands the files picked in the file/photo picker over to the overview page.
        setFragmentResultListener("FilePhotoPickerDialog") { _, result ->
            childFragmentManager.fragments.find { it is EventOverviewFragment }?.let {
                (it as EventOverviewFragment).viewModel.uploadSubmissionFiles(result.getParcelableArrayList("RESULT_FILE_URI_LIST"))
            }
        }
    }

    /**
     * The action menu stays hidden until consumeState reports moreItemVisible.
     */
    override fun initViews() {
        super.initViews()
        binding.flMenuAction.isVisible = false
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        // If no list child fragment is attached, the filter click does nothing.
        setClickAction({
            (childFragmentManager.fragments.find { it is QuariNiaListFragment } as? QuariNiaListFragment)?.viewModel?.run {
                setShowFilterDialog(true)
                setFiltered(true)
            }
        }, binding.flMenuFilter)
        setClickAction({
            // A flag of 0 means the overview page is showing, so the primary actions are shown as
            // a bottom list; on the discussion page, the list child's view model gets its required
            // action items instead.
            when (viewModel.discussionPageFlag) {
                0 -> viewModel.run {
                    val title = getString(R.string.actions)
                    val actions = ScreenHelpers.toDialogItems(primaryActions.value, iconsRepository)
                    showBottomListDialog(
                        itemList = actions,
                        title = title,
                        hideCancel = true,
                        onItemSelected = ActionItemClickHandler(this@EventFragment),
                        tag = "actions"
                    )
                }
                else -> {
                    (childFragmentManager.fragments.find { it is QuariNiaListFragment } as? QuariNiaListFragment)?.run {
                        viewModel.sendEvent(ActionItemsList(viewModel.getRequiredActionItems()))
                    }
                }
            }
        }, binding.flMenuAction)
        // The view menu starts disabled and dimmed to half opacity; consumeState enables it and
        // restores full opacity once menu items arrive.
        binding.flMenuView.run {
            setOnClickListener(ClickHandler(2, this@EventFragment))
            isEnabled = false
        }
        binding.ivMenuView.alpha = 0.5f
    }

    /**
     * The base class sees each event first; only events that handleEvent returns false for are
     * forwarded to the overview child, if one is attached.
     */
    override fun consumeEvents(event: UiEvent) {
        super.consumeEvents(event)
        if (handleEvent(event)) return
        when (val fragment = childFragmentManager.fragments.find { it is EventOverviewFragment }) {
            is EventOverviewFragment -> fragment.handleEvent(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each launchIn returns at once, so both flows are collected side by side in the view's
        // lifecycle scope.
        lifecycleScope.launchWhenStarted {
            viewModel.primaryActions
                .onEach { onPrimaryActionsLoaded(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            viewModel.secondaryActions
                .onEach { onSecondaryActionsLoaded(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        // On a fresh start the pager is created by a ReloadEvent; after recreation it is set up
        // straight away.
        viewModel.initialize()
        if (savedInstanceState != null) {
            setupPager()
        }
    }

    override fun consumeState(state: EventUiState) {
        val uiState = state
        // The title is held as a string resource id; null clears the toolbar title.
        binding.toolbar.title = uiState.title?.let { getString(it) }
        binding.flMenuAction.isVisible = uiState.moreItemVisible
        binding.flMenuFilter.isVisible = uiState.filterMenuVisible
        binding.ivMenuFilter.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                if (uiState.filterMenuApplied) R.drawable.ic_filter_filled else R.drawable.ic_filter
            )
        )
        // Null or empty menu items hide the view menu; any item shows it, enables it and restores
        // full opacity.
        if (uiState.menuItems.isNullOrEmpty().not()) {
            binding.flMenuView.run {
                isVisible = true
                binding.ivMenuView.alpha = 1f
                isEnabled = true
            }
        } else {
            binding.flMenuView.isVisible = false
        }
    }

    override fun onPrimaryActionsLoaded(result: List<ActionItemResponse>) {
        viewModel.run {
            // Discussion is enabled only when the primary action list is empty.
            isDiscussionEnabled = result.isEmpty()
            updateDiscussionState()
        }
    }

    override fun onSecondaryActionsLoaded(result: List<ActionItemResponse>) {
        // Tab selection moves the pager, so without an adapter the strip stays hidden; the
        // ReloadEvent path calls this again after setupPager.
        if (binding.viewPager.adapter == null) {
            binding.tabLayout.isVisible = false
            return
        }
        // Detaching the listener first stops the removals and additions below from firing
        // onTabSelected during the rebuild.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.removeAllTabs()

        // For an unrestricted user on a deadline (pending action "deadlines" or a DEADLINE event),
        // the overview tab is left out.
        val isDiscussionForDeadlines = !viewModel.rolesManager.isRestricted() && (viewModel.pendingAction == PARAMETER_TYPE_DEADLINES || viewModel.eventType == EventCategory.DEADLINE)

        if (isDiscussionForDeadlines == false) {
            binding.tabLayout.newTab().run {
                text = getString(R.string.overview)
                tag = TAB_ID_OVERVIEW
                addTab(this)
            }
        }
        var discussionTab: TabLayout.Tab? = null
        // The comparator sorts by id ascending with null ids first, and reversing makes it
        // descending. For example, ids z, messages, a come out as z, messages, a, and any null ids
        // land last.
        result.sortedWith(ActionItemComparator()).reversed().forEach {
            // The "messages" action is shown as the discussion tab.
            if (it?.id == "messages") {
                discussionTab = binding.tabLayout.newTab().apply {
                    text = it.title
                    tag = TAB_TAG_DISCUSSION
                    addTab(this)
                }
            } else {
                // Other tabs carry their URL as the tag, and selecting one opens it; a null URL
                // leaves a tag that the listener ignores.
                addTab(binding.tabLayout.newTab().apply {
                    text = it?.title
                    tag = it?.url
                })
            }
        }
        // A fallback discussion tab is added when no messages action arrived, except for
        // restricted users and internal assignments.
        if (discussionTab == null && !viewModel.rolesManager.isRestricted() && viewModel.eventType != EventCategory.INTERNAL_ASSIGNMENTS) {
            discussionTab = binding.tabLayout.newTab().apply {
                text = getString(R.string.discussions)
                tag = TAB_TAG_DISCUSSION
                addTab(this)
            }
        }
        // Removing before adding keeps the listener registered exactly once.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        // A single tab is not worth a strip, so it shows only when there are two or more.
        binding.tabLayout.setVisible(binding.tabLayout.tabCount > 1)

        // Selecting with the listener attached also moves the pager to the discussion page.
        if (viewModel.discussionPageFlag != 0) binding.tabLayout.selectTab(discussionTab, true)
    }

    /**
     * On the discussion page, non-discussion tabs are added unselected; otherwise the first tab
     * added becomes the selected one, for example the overview tab when the flag is 0.
     */
    fun addTab(tab: TabLayout.Tab) {
        if (viewModel.discussionPageFlag != 0 && tab.tag != TAB_TAG_DISCUSSION) binding.tabLayout.addTab(tab, false)
        else binding.tabLayout.addTab(tab, binding.tabLayout.tabCount == 0)
    }

    /**
     * The early return makes repeat calls do nothing, so the adapter is created only once.
     */
    fun setupPager() {
        if (binding.viewPager.adapter != null) return
        // Swiping is off, so pages change only through tab selection.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = EventPagerAdapter(
            this, viewModel.unionId, viewModel.initialConfig, viewModel.eventId, viewModel.eventType.routePath, viewModel.role, viewModel.pendingAction
        )
        binding.viewPager.post { setupPager() }
    }

    /**
     * Loads the event again.
     */
    fun refresh() = viewModel.initialize()

    /**
     * Asks for confirmation before the event is deleted.
     */
    fun showDeleteEventDialog() {
        // The name may be null and is still passed into both format strings.
        val eventName = viewModel.uiState.value.eventOverView?.name
        showConfirmDialog(
            activity,
            getString(R.string.delete__s, eventName),
            getString(R.string.delete_event_confirmation, eventName),
            getString(R.string.delete),
            getString(R.string.cancel),
            DeleteEventConfirmation(this)
        )
    }

    /**
     * Returns true when the event is consumed, which stops consumeEvents from forwarding it.
     */
    fun handleEvent(event: UiEvent) = when (event) {
        is ReloadEvent -> {
            setupPager()
            // The tabs are rebuilt from the latest secondary actions now that the pager has an
            // adapter.
            onSecondaryActionsLoaded(viewModel.secondaryActions.value)
            true
        }
        is Cancel -> {
            MaterialAlertDialogBuilder(requireContext()).run {
                background = ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_white, requireContext().theme)
                // The dialog cannot be dismissed, so OK, which navigates back, is the only way
                // out.
                setCancelable(false)
                setTitle(R.string.page_not_found_title)
                setPositiveButton(R.string.ok) { _, _ -> navigateBack() }
                show()
            }
            true
        }
        is ShowMoreDialogEvent -> {
            showMoreDialog(event)
            true
        }
        else -> {
            false
        }
    }

    private fun showMoreDialog(event: ShowMoreDialogEvent) {
        val moreActions = event.items
        // Items act only while an online submission exists. Viewing also needs the submission id
        // and the overview's assessment id, and exporting opens the first asset's URL if there is
        // one; any other id does nothing.
        val handler: (item: ActionItemResponse) -> Unit = {
            val submission = viewModel.onlineAssessmentSubmission
            if (submission != null) {
                when (it.id) {
                    "view_online_submission" -> {
                        viewModel.onlineAssessmentSubmission?.id?.let { submissionId ->
                            viewModel.getState().eventOverView?.onlineAssessmentId?.let { assessmentId ->
                                viewModel.launchTask { MoreDialogItemClickAction(viewModel, assessmentId, submissionId.toString())() }
                            }
                        }
                    }
                    "export_online_submission" -> submission.assets.firstOrNull()?.url?.let { url ->
                        viewModel.sendEvent(NavigateToUrl(url))
                    }
                }
            }
        }

        showBottomListDialog(
            itemList = moreActions,
            hideCancel = true,
            onItemSelected = handler,
            tag = "MoreDialog"
        )
    }

    /**
     * Page 0 is the overview and page 1 the discussion, and discussionPageFlag is kept equal to
     * the page shown.
     */
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Selections made while the fragment is not resumed are ignored, so neither the pager
            // nor the flag changes.
            if (isResumed == false) return
            when (val tag = tab?.tag as? String) {
                null -> return
                TAB_ID_OVERVIEW -> {
                    binding.viewPager.setCurrentItem(0, true)
                    viewModel.discussionPageFlag = 0
                    viewModel.updateDiscussionState()
                }
                TAB_TAG_DISCUSSION -> {
                    binding.viewPager.setCurrentItem(1, true)
                    viewModel.discussionPageFlag = 1
                    viewModel.updateDiscussionState()
                }
                else -> {
                    // Any other string tag is a URL from a secondary action.
                    openUrl(tag)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // no-op
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // no-op
        }
    }

    //region Navigator

    @Inject
    lateinit var helper: LorvoTraNavigator

    //endregion

    internal class ActionItemComparator : Comparator<ActionItemResponse?> {

        /**
         * Compares only ids; compareValues orders a null id before any non-null one.
         */
        override fun compare(p0: ActionItemResponse?, p1: ActionItemResponse?): Int {
            return compareValues(p0?.id, p1?.id)
        }

    }

    companion object {
        /**
         * These tags share the Tab.tag space with action URLs, and the listener matches them
         * before treating a tag as a URL.
         */
        internal const val TAB_ID_OVERVIEW = "TAB_ID_OVERVIEW"
        internal const val TAB_TAG_DISCUSSION = "TAB_TAG_DISCUSSION"

        internal const val PARAMETER_TYPE_DEADLINES = "deadlines"
    }

}
