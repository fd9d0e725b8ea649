/*
 * Shows the overview screen of one union (group, class, year group and the like), chosen by the
 * KEY_UNION, KEY_UNION_NAME and KEY_ROLE arguments. In onViewCreated the fragment reads those
 * arguments, wires the header, menu and chat-banner clicks, and subscribes to the view model's
 * flows. Each flow's values go to a helper from overview.observers that is handed this fragment
 * and reaches into its internal binding, viewModel, union, unionName and role to update the UI.
 * Data is loaded by viewModel.onStart, which runs on every onStart and again on refreshData. A
 * fragment result from the file picker sends the chosen URIs to the view model for upload.
 */
package co.quarira.mobilemanagebac.overview.teacherStudent.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.withCreated
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.route.NavigateToUrl
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import co.quarira.mobilemanagebac.overview.teacherStudent.data.OverviewInfo
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import dialog.bottom.BottomListDialog
import overview.OverviewFragmentInjector
import overview.continuations.StartChatClickAction
import overview.observers.ActionItemClickHandler
import overview.observers.ChatBlockVisibility
import overview.observers.JoinButtonVisibility
import overview.observers.ObserveMenuItems
import overview.observers.ObserveProfileState
import overview.observers.ObserveUserState
import overview.observers.ShowDisableDialog
import overview.observers.ShowJoinDialog
import overview.observers.ShowPageNotFoundDialog
import overview.observers.collectDialogEvent
import overview.observers.collectMenuIcon
import overview.observers.collectOverviewInfo
import overview.observers.collectPermissionDialog
import overview.observers.collectProgressVisibility
import overview.observers.collectUnitList
import overview.observers.collectUpcomingList
import rosterui.BaseViewModelFragment
import app.util.extension.getViewLifecycle
import app.util.extension.getViewLifecycleScope
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.databinding.OverviewFragmentBinding
import co.quarira.mobilemanagebac.overview.teacherStudent.viewModel.OverviewViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.config.TimeZoneConfigurationManager
import app.network.DeviceInfoTracker
import javax.inject.Inject

class OverviewFragment : BaseViewModelFragment() {

    /**
     * Inflated without a parent on first access and kept for the life of this fragment instance.
     * It is internal so the observer helpers can change its views.
     */
    internal val binding: OverviewFragmentBinding by lazy { OverviewFragmentBinding.inflate(layoutInflater) }

    /**
     * Messages and errors from the base fragment are routed to this screen's view model.
     */
    override fun getBaseViewModel() = viewModel

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not the activity.
     */
    internal val viewModel: OverviewViewModel by viewModels()

    /**
     * Set by inject(). Reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    @Inject
    lateinit var timeZoneConfigurationManager: TimeZoneConfigurationManager

    // Falls back to the current role when no role argument was passed
    internal val role by lazy { arguments?.getString("KEY_ROLE") ?: viewModel.role }
    /**
     * Null until onViewCreated. After that it is never null, because a missing argument is stored
     * as an empty string.
     */
    internal var unionName: String? = null
    internal var union: String? = null

    /**
     * The inflater and container are ignored. The lazily built binding supplies the root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        // Every start reloads the actions and the overview.
        viewModel.onStart()
    }

    /**
     * Injects this screen's own fields (device and time zone managers) as well as the base ones,
     * through the component's OverviewFragmentInjector, at most once.
     */
    override fun inject() {
        // The flag makes any later call a no-op, so the component injects this fragment at most
        // once.
        if (!injected) {
            injected = true
            (generatedComponent() as OverviewFragmentInjector).injectOverviewFragment(this)
        }
    }

    /** Pull-to-refresh, the no-internet Retry and a finished join reload the overview. */
    override fun refreshData() {
        // A join hides the content behind the progress bar until this reload.
        binding.mainWrapper.visibility = View.VISIBLE
        // This is the same load that onStart triggers.
        viewModel.onStart()
    }

    /**
     * Suspends until the fragment is created; the collectors run in the view's lifecycle, so the
     * binding's view then exists.
     */
    internal suspend fun ensureViewCreated() = withCreated {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With KEY_UNION_NAME missing, the header title is blank. With KEY_UNION missing, the
        // toolbar title below falls through to the else branch and is empty.
        unionName = arguments?.getString("KEY_UNION_NAME").orEmpty()
        union = arguments?.getString("KEY_UNION").orEmpty()
        binding.fcvUnionDetails.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.overviewHeader.tvTitle.text = unionName

        binding.overviewHeader.root.setOnClickListener {
            // The header opens the union's details with the overview info loaded so far.
            findNavController().navigate(
                R.id.UnionDetailsFragmentHolder,
                bundleOf("KEY_INFO" to viewModel.selectionFlow.value, "KEY_UNION" to union, "KEY_ROLE" to role)
            )
        }

        // Known union keys map to localized labels. For example "ib" shows the year_group string.
        // An unknown key such as "events" is shown as its raw text.
        binding.toolbar.title = when (union) {
            "groups" -> getString(R.string.group)
            "year-groups", "ib" -> getString(R.string.year_group)
            "pa" -> getString(R.string.parent_association)
            "classes" -> getString(R.string.class_)
            else -> union
        }
        // Only "classes" gets the class wording. Every other key, including an empty one, uses the
        // group wording.
        binding.tvStartChatTitle.text = getString(
            if (union == "classes") R.string.class_chat_warning_title
            else R.string.group_chat_warning_title
        )
        binding.menuIcon.setOnClickListener { showActions() }
        // Closing asks whether to turn the banner off for this union; the answer is remembered.
        binding.ivCloseStartChatButton.setOnClickListener { viewModel.launchSafely { viewModel.closeStartChatBanner() } }
        // Tapping the block starts the union's chat, after the create-chat dialog is confirmed.
        binding.clStartChatBlock.setOnClickListener {
            // The trigger is logged before the action is launched.
            viewModel.logTriggerAction("chat.start")
            viewModel.launchAction(StartChatClickAction(viewModel))
        }
        // Each flow is collected only while the view lifecycle is at least STARTED, and its job is
        // cancelled when the view is destroyed. The flow-to-observer pairing matters: each
        // observer casts what it receives, so a flow that emits a different type fails with
        // ClassCastException.
        viewModel.eventFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeMenuItems).launchIn(getViewLifecycleScope())
        viewModel.selectionFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeChatInfo).launchIn(getViewLifecycleScope())
        viewModel.refreshFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeUnionList).launchIn(getViewLifecycleScope())
        viewModel.navigationFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeUpcomingList).launchIn(getViewLifecycleScope())
        viewModel.availableActions.flowWithLifecycle(getViewLifecycle()).onEach(::observeMenuIconVisibility).launchIn(getViewLifecycleScope())
        viewModel.loading.flowWithLifecycle(getViewLifecycle()).onEach(::observeProgressBarVisibility).launchIn(getViewLifecycleScope())
        // Each value is expected to be a pair of strings that the join dialog shows.
        viewModel.joinFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeJoini).launchIn(getViewLifecycleScope())
        viewModel.leaveFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeLeave).launchIn(getViewLifecycleScope())
        viewModel.editFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeEdit).launchIn(getViewLifecycleScope())
        // Values from loadingFlow decide whether the start-chat block is visible.
        viewModel.loadingFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeStartChat).launchIn(getViewLifecycleScope())
        viewModel.chatFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeDismiss).launchIn(getViewLifecycleScope())
        viewModel.errorFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeUserError).launchIn(getViewLifecycleScope())
        // Values from openUrlFlow must be NavDirections.
        viewModel.openUrlFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeUrl).launchIn(getViewLifecycleScope())
        viewModel.progressFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observeJoinVisibility).launchIn(getViewLifecycleScope())
        // Any value on toastFlow opens the page-not-found dialog. The value itself is ignored.
        viewModel.toastFlow.flowWithLifecycle(getViewLifecycle()).onEach(::observe404Error).launchIn(getViewLifecycleScope())
        // The listener waits for the picker's result key. A null or empty URI list is dropped.
        // Only a non-empty list reaches uploadFileToServer.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
                .takeIf { it.orEmpty().isNotEmpty() }?.let(viewModel::uploadFileToServer)
        }
    }

    /** Lists the union's actions in a bottom sheet; a picked action goes to [ActionItemClickHandler]. */
    private fun showActions() {
        // A new sheet is built on every tap, so its items reflect the actions known at that
        // moment.
        val dialog = BottomListDialog<ActionItemResponse>()
        dialog.title = getString(R.string.actions)
        // No cancel button; the sheet closes by picking an action or being dismissed.
        dialog.hideCancel = true
        // The loading flag is cleared so the sheet shows the list at once instead of a loading
        // state.
        dialog.isLoading.value = false
        dialog.items = viewModel.getActionItems()
        dialog.onItemSelected = ActionItemClickHandler(this)
        // Shown through the child fragment manager under the "actions" tag, which ties the sheet
        // to this fragment.
        dialog.show(childFragmentManager, "actions")
    }

    // The view model's flows carry untyped values; each observer casts to what its flow emits.
    @Suppress("UNCHECKED_CAST")
    private fun observeMenuItems(items: Any) = ObserveMenuItems(items as List<MenuEntity>, this).observe()

    /**
     * A null value is passed through, so collectOverviewInfo has to handle the case where no
     * overview info is loaded yet.
     */
    private suspend fun observeChatInfo(info: Any?) = collectOverviewInfo(this, info as OverviewInfo?)

    @Suppress("UNCHECKED_CAST")
    private suspend fun observeUnionList(units: Any) = collectUnitList(this, units as List<UnitEntity>)

    @Suppress("UNCHECKED_CAST")
    private suspend fun observeUpcomingList(items: Any) = collectUpcomingList(this, items as List<UpcomingEntity>)

    /**
     * Receives the whole result of loading the available actions, whatever its payload type.
     */
    private suspend fun observeMenuIconVisibility(result: GeneralResult<*>) = collectMenuIcon(this, result)

    /**
     * Also receives the view model's loading state.
     */
    private suspend fun observeProgressBarVisibility(visible: Boolean) = collectProgressVisibility(this, visible)

    @Suppress("UNCHECKED_CAST")
    private fun observeJoini(dialogData: Any) = ShowJoinDialog(dialogData as Pair<String, String>, this).show()

    /**
     * Each leave event is expected to be a NavigateToUrl.
     */
    private suspend fun observeLeave(event: Any) = collectDialogEvent(this, event as NavigateToUrl)

    @Suppress("UNCHECKED_CAST")
    private suspend fun observeEdit(dialogData: Any) = collectPermissionDialog(this, dialogData as Pair<String, String>)

    private fun observeStartChat(visible: Boolean) = ChatBlockVisibility(visible, this).apply()

    @Suppress("UNCHECKED_CAST")
    private fun observeDismiss(dialogData: Any) = ShowDisableDialog(dialogData as Pair<String, String>, this).show()

    /**
     * Values from errorFlow must be ArgumentsParcelable.
     */
    private fun observeUserError(directions: Any) = ObserveProfileState(directions as ArgumentsParcelable, this).observe()

    private fun observeUrl(directions: Any) = ObserveUserState(directions as NavDirections, this).observe()

    /**
     * Values from progressFlow decide whether the join button is visible.
     */
    private fun observeJoinVisibility(visible: Boolean) = JoinButtonVisibility(visible, this).apply()

    /**
     * The signal is unused, so every emission opens one dialog.
     */
    private fun observe404Error(signal: Any) = ShowPageNotFoundDialog(this).show()

}
