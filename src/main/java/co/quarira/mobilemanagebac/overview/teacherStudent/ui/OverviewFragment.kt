package co.quarira.mobilemanagebac.overview.teacherStudent.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import app.base.BaseViewModelFragment
import app.basevm.BaseViewModel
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
     * The binding is built once per fragment instance and returned from every onCreateView, so a
     * recreated view reuses the same view tree.
     */
    internal val binding: OverviewFragmentBinding by lazy { OverviewFragmentBinding.inflate(layoutInflater) }

    /**
     * Chat actions from the base fragment are routed to this screen's view model.
     */
    override val chatController: BaseViewModel
        get() = viewModel

    internal val viewModel: OverviewViewModel by viewModels()

    @Inject
    lateinit var deviceManager: DeviceInfoTracker

    @Inject
    lateinit var timeZoneConfigurationManager: TimeZoneConfigurationManager

    // Falls back to the current role when no role argument was passed
    internal val role by lazy { arguments?.getString("KEY_ROLE") ?: viewModel.getCurrentRole().orEmpty() }
    internal var unionName: String? = null
    internal var union: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        // The argument is true only while no union key has arrived yet, so the first start loads
        // it and later starts reuse the value already held.
        viewModel.loadData(viewModel.UnionPKState.value == null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty strings, so the title, toolbar and navigation below never
        // see null.
        unionName = arguments?.getString("KEY_UNION_NAME").orEmpty()
        union = arguments?.getString("KEY_UNION").orEmpty()
        binding.fcvUnionDetails.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener { this.handleBackWithResult() }
        binding.overviewHeader.tvTitle.text = unionName

        binding.overviewHeader.root.setOnClickListener {
            component.getRouter().navigateTo(requireContext(), NavigationCommand.To(role.toOverviewMembers(unionName, union, member = null, isChatCreated = isChatCreated())))
        }

        // Unknown union keys are shown as the raw key; "year-groups" and "ib" share one title.
        binding.toolbar.title = when (union) {
            "groups" -> getString(R.string.group)
            "year-groups", "ib" -> getString(R.string.year_group)
            "pa" -> getString(R.string.parent_association)
            "classes" -> getString(R.string.class_)
            else -> union
        }
        // Only "classes" gets the class warning; every other union, including an empty one, uses
        // the group wording.
        binding.tvStartChatTitle.text = getString(
            if (union == "classes") R.string.class_chat_warning_title
            else R.string.group_chat_warning_title
        )
        binding.menuIcon.setOnClickListener { binding.menuView.prepareMenu() }
        // Closing only hides the block for this view; it is not remembered across view recreation.
        binding.ivCloseStartChatButton.setOnClickListener { binding.clStartChatBlock.visibility = View.GONE }
        // Tapping the block asks to join with the current chat-created flag, which can change
        // between taps.
        binding.clStartChatBlock.setOnClickListener { viewModel.joinToGroup(role, unionName.orEmpty(), isChatCreated(), union) }
        // Each collector runs only while the view lifecycle is at least started and is cancelled
        // with the view, so no updates reach a destroyed view.
        viewModel.menuState.flowWithLifecycle(getViewLifecycle()).onEach(::observeMenuItems).launchIn(getViewLifecycleScope())
        viewModel.UnionPKState.flowWithLifecycle(getViewLifecycle()).onEach(::observeChatInfo).launchIn(getViewLifecycleScope())
        viewModel.unionState.flowWithLifecycle(getViewLifecycle()).onEach(::observeUnionList).launchIn(getViewLifecycleScope())
        viewModel.upcomingListState.flowWithLifecycle(getViewLifecycle()).onEach(::observeUpcomingList).launchIn(getViewLifecycleScope())
        viewModel.menuIconVisibilityState.flowWithLifecycle(getViewLifecycle()).onEach(::observeMenuIconVisibility).launchIn(getViewLifecycleScope())
        viewModel.pbVisibilityState.flowWithLifecycle(getViewLifecycle()).onEach(::observeProgressBarVisibility).launchIn(getViewLifecycleScope())
        viewModel.joinState.flowWithLifecycle(getViewLifecycle()).onEach(::observeJoini).launchIn(getViewLifecycleScope())
        viewModel.leaveState.flowWithLifecycle(getViewLifecycle()).onEach(::observeLeave).launchIn(getViewLifecycleScope())
        viewModel.editState.flowWithLifecycle(getViewLifecycle()).onEach(::observeEdit).launchIn(getViewLifecycleScope())
        viewModel.chatState.flowWithLifecycle(getViewLifecycle()).onEach(::observeStartChat).launchIn(getViewLifecycleScope())
        viewModel.dismissState.flowWithLifecycle(getViewLifecycle()).onEach(::observeDismiss).launchIn(getViewLifecycleScope())
        viewModel.joinLoadingState.flowWithLifecycle(getViewLifecycle()).onEach(::observeJoinLoading).launchIn(getViewLifecycleScope())
        viewModel.userErrorState.flowWithLifecycle(getViewLifecycle()).onEach(::observeUserError).launchIn(getViewLifecycleScope())
        viewModel.urlState.flowWithLifecycle(getViewLifecycle()).onEach(::observeUrl).launchIn(getViewLifecycleScope())
        viewModel.joinVisibilityState.flowWithLifecycle(getViewLifecycle()).onEach(::observeJoinVisibility).launchIn(getViewLifecycleScope())
        viewModel.page404ErrorState.flowWithLifecycle(getViewLifecycle()).onEach(::observe404Error).launchIn(getViewLifecycleScope())
        // Only a non-null, non-empty list of picked URIs is passed to uploadFileToServer; a
        // missing or empty result is ignored.
        setFragmentResultListener("FilePhotoPickerDialog") { _, bundle ->
            bundle.getParcelableArrayList<Uri>("RESULT_FILE_URI_LIST")
                .takeIf { it.orEmpty().isNotEmpty() }?.let(viewModel::uploadFileToServer)
        }
    }

}
