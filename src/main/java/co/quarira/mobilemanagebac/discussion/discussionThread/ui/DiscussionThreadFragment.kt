/*
 * Hosts a discussion thread screen. A Compose view draws the thread through ThreadScreenContent
 * and sends user gestures through a callbacks object into DiscussionThreadViewModel. The view
 * model replies with UiEvents. consumeEvent turns these into action sheets, confirmation dialogs,
 * navigation, a menu overlay or a launch of the rich-text editor. The editor's result comes back
 * through editorLauncher, which handles it according to viewModel.pageIndex. Results from the
 * create/edit discussion screen arrive through a fragment result listener set in onReady, and
 * lifecycle callbacks decide when data reloads and when the activity view model's refresh flag is
 * on.
 */
package co.quarira.mobilemanagebac.discussion.discussionThread.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import app.util.extension.openUrl
import co.quarira.mobilemanagebac.MainActivityViewModel
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionFragment
import co.quarira.mobilemanagebac.discussion.discussionThread.viewModel.DiscussionThreadViewModel
import co.quarira.rte.editor.ui.ZalnoToContract
import co.quarira.rte.viewer.ui.RteViewer
import dagger.hilt.android.AndroidEntryPoint
import dialogs.showDialogWithShowListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.menuoverlay.MenuOverlay
import app.ui2.ArgumentsParcelable
import app.route.ShowData
import app.route.UnionMenu
import navigation2.LorvoTraNavigator
import app.session.ActionItemsState
import app.session.DiscussionState
import app.session.SessionConfig
import app.session.SessionInfo
import app.discussion.thread.BaseDiscussionThreadFragment
import app.discussion.thread.CachedWebViewGetter
import app.discussion.thread.CommentEmojiItemClickHandler
import app.discussion.thread.CommentEmojiMenuClickHandler
import app.discussion.thread.CommentItemClickRef
import app.discussion.thread.CommentMoreItemClickRef
import app.discussion.thread.CommentRepliesItemClickRef
import app.discussion.thread.CommentTextRteUrlClickHandler
import app.discussion.thread.DialPhoneLambda
import app.discussion.thread.DiscussionMentionProfileClick
import app.discussion.thread.ListScrollHandler
import app.discussion.thread.MenuClickFunction
import app.discussion.thread.NavigationButtonClickHandler
import app.discussion.thread.NotifyMembersCheckedHandler
import app.discussion.thread.PrivateOptionCheckedHandler
import app.discussion.thread.RteViewerProvider
import app.discussion.thread.SendCommentReplyHandler
import app.discussion.thread.SetRteViewerLambda
import app.discussion.thread.SwipeRefreshFunction
import app.discussion.thread.ThreadRootEmojiClickRef
import app.discussion.thread.ThreadRootEmojiMenuClickRef
import app.discussion.thread.ThreadRootMoreClickRef
import app.discussion.thread.ThreadRootRteUrlClickRef
import app.discussion.thread.ThreadScreenContent
import app.discussion.thread.UserMentionDialogDismissHandler
import app.discussion.thread.UserMentionEmailLongClickRef
import app.discussion.thread.WebViewCreatedHandler
import app.discussion.thread.WriteNewCommentClickHandler
import discussion.thread.coroutines.ActionItemList
import discussion.thread.coroutines.DiscussionThreadUiState
import discussion.thread.coroutines.MessageText
import discussion.thread.coroutines.OpenDiscussionComment
import discussion.thread.coroutines.TitleText
import discussion.thread.coroutines.DiscussionCreatedEditedHandler
import discussion.thread.coroutines.UpdateCommentOrReplyCoroutine

@AndroidEntryPoint
class DiscussionThreadFragment : BaseDiscussionThreadFragment<DiscussionThreadViewModel, DiscussionThreadUiState>() {

    /**
     * Used only when a menu overlay item has no URL, to turn the item id into a navigation
     * destination.
     */
    @Inject
    lateinit var menuIdRouter: LorvoTraNavigator

    /**
     * Builds the destination and argument bundle that opens this fragment from a SessionConfig. It
     * uses the same argument keys that the OpenDiscussionComment branch of consumeEvent writes.
     */
    object RouteFactory {
        fun buildRoute(sessionConfig: SessionConfig): ArgumentsParcelable = ArgumentsParcelable(
            id = R.id.DiscussionThreadFragment,
            arguments = bundleOf(
                "KEY_DISCUSSION_ID" to sessionConfig.id,
                "KEY_UNION_ID" to sessionConfig.unionId,
                "config" to sessionConfig.config,
                "KEY_EVENT_TYPE" to sessionConfig.host,
                "KEY_EVENT_ID" to sessionConfig.locale
            )
        )
    }

    /**
     * Scoped to this fragment, so each thread screen on the back stack keeps its own view model.
     * mainViewModel is shared with the host activity.
     */
    override val viewModel: DiscussionThreadViewModel by viewModels()
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Cleared in onDestroyView, so a fragment kept on the back stack holds no viewer from a
     * destroyed view.
     */
    var rteViewer: RteViewer? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. A null result is ignored.
     */
    private val editorLauncher = registerForActivityResult(ZalnoToContract()){
        it?.let {
            // The same editor serves replies and comment edits, so the page index chosen before
            // launch decides what the returned text means. Other indexes drop it.
            when(viewModel.pageIndex) {
                DiscussionIndex.EditReply -> {
                    // Both flags need non-blank text. For example, returning "Hi" as the author
                    // with replies enabled gives showWriteComment true and showCounter false.
                    // Blank text hides both whatever the permissions are.
                    val showCounter = it.isNotBlank() && viewModel.isNotAuthor
                    val showWriteComment = it.isNotBlank() && viewModel.isReplyEnabled
                    viewModel.setState {
                        copy(
                            showWriteCommentBlock = showWriteComment,
                            commentText = it,
                            showReplyCounterInItems = showCounter
                        )
                    }
                }
                DiscussionIndex.EditComment -> {
                    // Blank edits are discarded. Non-blank text is sent by invoking the coroutine
                    // object in the view model's scope.
                    if (it.isNotBlank()) viewModel.scope.launch { UpdateCommentOrReplyCoroutine(viewModel = viewModel, body = it)() }
                }
                else -> {}
            }
        }
    }

    override fun onReady() {
        // The create/edit screen reports back under this key.
        setFragmentResultListener("KEY_RESULT_DISCUSSION_CREATE_EDIT") { _, bundle ->
            val isEdit = bundle.getInt("KEY_DISCUSSION_ID") != 0
            if (isEdit) viewModel.scope.launch {
                DiscussionCreatedEditedHandler(viewModel)()
            }
        }
    }

    override fun consumeEvent(event: UiEvent) {
        // The base class sees every event first. Only the subtypes matched below get extra
        // handling, and any other event ends after super.
        super.consumeEvent(event)
        when (event) {
            is ActionItemsState -> {
                // The thread root's item list may be null, and orEmpty turns that into an empty
                // action list.
                showActions(
                    callback = viewModel::onThreadRootMoreDialogItemClick,
                    actions = event.items.orEmpty()
                )
            }
            is ActionItemList -> {
                // Comment actions go to a different view model handler than root actions, so
                // picking an item acts on the comment.
                showActions(
                    callback = viewModel::onDiscussionCommentMoreDialogItemClick,
                    actions = event.items
                )
            }
            is SessionInfo -> findNavController().navigate(CreateEditDiscussionFragment.Navigation.createRoute(event))
            is DiscussionState -> showConfirmDialog(
                title = getString(R.string.confiramtion),
                message = getString(R.string.delete_discussion_confirmation_message_s, event.discussionName),
                action = viewModel::onDeleteThreadRootConfirmed
            )
            is MessageText -> showConfirmDialog(
                title = getString(R.string.delete_comment),
                message = event.text,
                action = viewModel::onDeleteDiscussionCommentConfirmed
            )
            is TitleText -> showConfirmDialog(
                title = getString(R.string.delete_comment),
                message = event.text,
                action = viewModel::onDeleteThreadRootConfirmed
            )
            is OpenDiscussionComment -> findNavController().navigate(
                ArgumentsParcelable(
                    id = R.id.DiscussionThreadFragment,
                    arguments = bundleOf(
                        "KEY_DISCUSSION_ID" to event.discussionId,
                        "KEY_COMMENT_ID" to event.commentId,
                        "KEY_DISCUSSION_PRIVATE" to event.isEditable,
                        "KEY_UNION_ID" to event.unionId,
                        "config" to event.config,
                        "KEY_EVENT_TYPE" to event.eventType,
                        "KEY_EVENT_ID" to event.eventId,
                        "KEY_OPENING_DATE" to event.discussionOpeningDate
                    )
                )
            )
            is UnionMenu -> MenuOverlay(
                activity = activity,
                title = event.unionName,
                chosenItem = viewModel.state.toolbarTitle,
                itemList = event.items,
                courseId = event.unionId,
                studentId = event.role,
                onNativeRedirect = { findNavController().navigate(it) },
                onItemSelected = { item ->
                    when {
                        // Items without a URL are native screens, resolved by menuIdRouter from
                        // the item id plus the role and union values held by the view model. Items
                        // with a URL are opened as links.
                        item.url.isNullOrEmpty() -> {
                            val menuArgs = listOf(
                                "KEY_ROLE" to viewModel.role,
                                "KEY_UNION" to viewModel.union,
                                "KEY_UNION_ID" to viewModel.unionId
                            )
                            val destination = menuIdRouter.navigateToAssessmentCharts(item.id, menuArgs)
                            // A null destination means the router has no native screen for this
                            // id, and the tap does nothing.
                            if (destination != null) findNavController().navigate(destination)
                        }
                        else -> openUrl(item.url.orEmpty())
                    }
                }
            ).show()
            is ShowData -> editorLauncher.launch(event.data)
        }
    }

    /**
     * Returns a ComposeView in place of an inflated layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle is destroyed, not when the window
            // detaches. The composition therefore lives exactly as long as the view that
            // onDestroyView tears down.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Callbacks are built once per view creation. Three of them take the fragment instead
            // of the view model because they deal with phone dialling and the header RteViewer
            // held on the fragment.
            val callbacks = DiscussionThreadCallbacks(
                onNavigationButtonClick = NavigationButtonClickHandler(viewModel),
                onSwipeRefresh = SwipeRefreshFunction(viewModel),
                onListScroll = ListScrollHandler(viewModel),
                onMenuClick = MenuClickFunction(viewModel),
                onThreadRootMoreClick = ThreadRootMoreClickRef(viewModel),
                onThreadRootEmojiClick = ThreadRootEmojiClickRef(viewModel),
                onThreadRootEmojiMenuClick = ThreadRootEmojiMenuClickRef(viewModel),
                onThreadRootRteUrlClick = ThreadRootRteUrlClickRef(viewModel),
                onCommentItemClick = CommentItemClickRef(viewModel),
                onCommentRepliesItemClick = CommentRepliesItemClickRef(viewModel),
                onCommentMoreItemClick = CommentMoreItemClickRef(viewModel),
                onCommentEmojiItemClick = CommentEmojiItemClickHandler(viewModel),
                onCommentEmojiMenuClick = CommentEmojiMenuClickHandler(viewModel),
                onCommentTextRteUrlClick = CommentTextRteUrlClickHandler(viewModel),
                onWriteNewCommentOrReplyClick = WriteNewCommentClickHandler(viewModel),
                onPrivateOptionCheckedChange = PrivateOptionCheckedHandler(viewModel),
                onNotifyMembersOptionCheckedChange = NotifyMembersCheckedHandler(viewModel),
                onSendCommentReply = SendCommentReplyHandler(viewModel),
                onWebViewCreate = WebViewCreatedHandler(viewModel),
                getCachedWebView = CachedWebViewGetter(viewModel),
                onUserMentionDialogDismiss = UserMentionDialogDismissHandler(viewModel),
                onUserMentionBrowseProfileClick = DiscussionMentionProfileClick(viewModel),
                onUserMentionEmailLongClick = UserMentionEmailLongClickRef(viewModel),
                onUserMentionPhoneClick = DialPhoneLambda(this@DiscussionThreadFragment),
                onRteViewerHeaderCreate = SetRteViewerLambda(this@DiscussionThreadFragment),
                getCachedHeaderRteViewer = RteViewerProvider(this@DiscussionThreadFragment)
            )
            // ThreadScreenContent is built with the fragment and callbacks, then invoked to emit
            // the UI.
            setContent {
                ThreadScreenContent(
                    fragment = this@DiscussionThreadFragment,
                    callbacks = callbacks,
                )()
            }
        }
    }

    override fun onDestroyView() {
        // Dropped before super so the reference never outlives the view it was made for.
        rteViewer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // isRefreshing acts as a skip flag. If it is false, this resume only sets it to true, so
        // that resume does not reload. A later resume with the flag already true reloads without
        // the loading indicator, unless loadJob is still running, which avoids a second concurrent
        // load.
        with(viewModel){
            if (!isRefreshing) {
                isRefreshing = true
            } else if (loadJob?.isActive != true) {
                loadData(isLoading = false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The activity view model's refresh flag is on only between onStart and onStop, the period
        // the fragment is visible.
        mainViewModel.refreshData(true)
    }

    override fun onStop() {
        super.onStop()
        mainViewModel.refreshData(false)
    }

    /**
     * Shared by every delete confirmation. The positive button reads "delete" in red, and action
     * runs only when that button is pressed; cancel does nothing.
     */
    private fun showConfirmDialog(title: String, message: String, action: () -> Unit) {
        showDialogWithShowListener(
            requireContext(),
            title,
            message,
            getString(R.string.delete),
            Color.RED,
            getString(R.string.cancel),
            null
        ) { isPosBtnClick -> if (isPosBtnClick) action() }
    }
}
