/*
 * Shows a union's discussion list as a Compose screen and carries out the one-off UI events its
 * ViewModel emits. The screen's user actions go to the ViewModel through a set of callback objects
 * built once per view. The ViewModel answers with events that this fragment turns into bottom
 * sheets, confirmation dialogs, a menu overlay, navigation or opened URLs. A result listener for
 * the create/edit screen and a refresh check on each resume keep the list in step after returning
 * from other screens.
 */
package co.quarira.mobilemanagebac.discussion.unionDiscussionList.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import app.util.extension.openUrl
import dialog.bottom.BottomListDialog
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionFragment
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment
import co.quarira.mobilemanagebac.discussion.unionDiscussionList.viewModel.UnionDiscussionListViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.showDialogWithShowListener
import app.session.ActionItemsList
import app.session.ActionItemsState
import app.session.DiscussionLink
import app.session.DiscussionState
import app.session.SessionConfig
import app.session.SessionInfo
import app.route.UnionMenu
import app.discussion.ui.ApplyFilterRef
import app.discussion.ui.InjectableFragment
import app.discussion.ui.CommentItemClickRef
import app.discussion.ui.CreateDiscussionClickRef
import app.discussion.ui.EmojiItemClickRef
import app.discussion.ui.EmojiMenuClickRef
import app.discussion.ui.EventItemClickRef
import app.discussion.ui.EventTabClickRef
import app.discussion.ui.FilterCategoryChangeRef
import app.discussion.ui.FilterClickRef
import app.discussion.ui.FilterDialogDismissRef
import app.discussion.ui.FilterPrivacyChangeRef
import app.discussion.ui.ItemClickRef
import app.discussion.ui.ListScrollRef
import app.discussion.ui.MenuClickRef
import app.discussion.ui.MoreClickRef
import app.discussion.ui.MoreItemClickRef
import app.discussion.ui.NavigationClickRef
import app.discussion.ui.OnEventCommentItemClickReference
import app.discussion.ui.OnEventDiscussionsItemClickReference
import app.discussion.ui.OnFilterProgramChangeReference
import app.discussion.ui.ProgrammeItemClickRef
import app.discussion.ui.ResetFilterRef
import app.discussion.ui.SwipeRefreshRef
import app.discussion.ui.UnionDiscussionsTabClickRef
import app.discussion.ui.UnionDiscussionListScreen
import app.discussion.ui.BeldaRenDialogDismissRef
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.menuoverlay.MenuOverlay
import navigation2.LorvoTraNavigator
import app.discussion.union.UnionDiscussionListUiState

/**
 * Hilt injects this fragment, which is needed for the navigator field below and for the
 * Hilt-backed ViewModel.
 */
@AndroidEntryPoint
class UnionDiscussionListFragment : InjectableFragment<UnionDiscussionListViewModel, UnionDiscussionListUiState>() {

    /**
     * The ViewModel is scoped to this fragment, so the callbacks, the result listener and the
     * event handling all share one instance.
     */
    override val viewModel: UnionDiscussionListViewModel by viewModels()

    /**
     * Turns a menu item id, plus the union context, into a navigation route when the menu overlay
     * item has no URL.
     */
    @Inject
    lateinit var menuIdRouter: LorvoTraNavigator

    /**
     * Runs when the create/edit discussion screen posts its result.
     */
    override fun registerResultListeners() {
        setFragmentResultListener("KEY_RESULT_DISCUSSION_CREATE_EDIT") { _, bundle ->
            val id = bundle.getInt("KEY_DISCUSSION_ID")
            // Bundle.getInt returns 0 for a missing key, so a result without an id, such as a
            // newly created discussion, reloads the whole list. A non-zero id, for example 42,
            // refreshes only that entry.
            if (id == 0) {
                viewModel.reloadDiscussions()
            } else {
                // The single update runs in the ViewModel's scope and its Job is kept in
                // reactionJob, replacing whatever Job that field held before.
                viewModel.reactionJob = viewModel.scope.launch {
                    viewModel.updateSingleDiscussion(id)
                }
            }
        }
    }

    override fun consumeEvent(uiEvent: UiEvent) {
        // The base class handles its events first; event types not matched below need no extra
        // action here.
        super.consumeEvent(uiEvent)
        when (uiEvent) {
            is ActionItemsState -> {
                // Bottom sheet of actions for one discussion. Its items are already in the event,
                // so it opens with loading switched off.
                BottomListDialog<ActionItemResponse>().apply {
                    title = null
                    isLoading.value = false
                    // Null items become an empty list, so the sheet still opens without entries.
                    items = uiEvent.items.orEmpty()
                    defaultIcon = null
                    onItemSelected = {
                        viewModel.handleActionItem(it)
                    }
                    // The event's filter value is used as the discussion id. When it is null,
                    // emoji taps do nothing.
                    onEmojiSelected = {
                        val discussionId = uiEvent.filter
                        if (discussionId != null) {
                            viewModel.addRemoveEmojiReaction(discussionId, it)
                        }
                    }
                }.show(childFragmentManager, "actions")
            }
            is ActionItemsList -> {
                // The main "more" menu reuses the shared action dialog and sends the chosen item
                // to the ViewModel; null items become an empty list.
                showActions(
                    viewModel::onMainMoreDialogItemClick,
                    uiEvent.items.orEmpty()
                )
            }
            is DiscussionState -> {
                // Delete confirmation. No id goes back to the ViewModel, so it must already know
                // which discussion is pending deletion.
                showDialogWithShowListener(
                    requireContext(),
                    title = getString(R.string.confiramtion),
                    message = getString(
                        R.string.delete_discussion_confirmation_message_s,
                        uiEvent.discussionName
                    ),
                    positiveButton = getString(R.string.delete),
                    positiveIcon = Color.RED,
                    negativeButton = getString(R.string.cancel),
                    negativeIcon = null,
                    onResult = { if (it) viewModel.onDeleteDiscussionConfirmed() }
                )
            }
            is UnionMenu -> {
                // Union section menu with "discussions" marked as the current entry. Native
                // redirects are navigated to directly.
                MenuOverlay(
                    activity = activity,
                    title = uiEvent.unionName,
                    chosenItem = getString(R.string.discussions),
                    itemList = uiEvent.items,
                    courseId = uiEvent.unionId,
                    studentId = uiEvent.role,
                    onNativeRedirect = {
                        findNavController().navigate(it)
                    },
                    onItemSelected = {
                        if (it.url.isNullOrEmpty()) {
                            // Context handed to the navigator so the destination knows the role
                            // and union.
                            val items = listOf(
                                "KEY_ROLE" to viewModel.role,
                                "KEY_UNION" to viewModel.union,
                                "KEY_UNION_ID" to viewModel.unionId
                            )

                            // The navigator may return null for an id it cannot map; in that case
                            // the tap does nothing.
                            menuIdRouter.navigateToAssessmentCharts(it.id, items)?.let { item ->
                                findNavController().navigate(item)
                            }
                        } else {
                            // Items that carry a URL open it instead of navigating inside the app.
                            openUrl(it.url)
                        }
                    }
                ).show()
            }

            is SessionInfo -> {
                // The route to the create/edit screen is built from the event; its result returns
                // through registerResultListeners.
                findNavController().navigate(CreateEditDiscussionFragment.Navigation.createRoute(uiEvent))
            }

            is SessionConfig -> {
                findNavController().navigate(DiscussionThreadFragment.RouteFactory.buildRoute(uiEvent))
            }

            is DiscussionLink -> {
                // Marks the opened page as a discussion page through an extra header.
                val urlListOf = listOf("KEY_DISCUSSION_PAGE" to "true")
                openUrl(uiEvent.url, headers = urlListOf)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a single ComposeView, with no XML layout.
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than when the window detaches.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            // Each callback wraps the same ViewModel. The arguments are positional, so their order
            // must match the UnionDiscussionListCallbacks constructor.
            val actions = UnionDiscussionListCallbacks(
                NavigationClickRef(viewModel),
                MenuClickRef(viewModel),
                FilterClickRef(viewModel),
                MoreClickRef(viewModel),
                UnionDiscussionsTabClickRef(viewModel),
                EventTabClickRef(viewModel),
                ItemClickRef(viewModel),
                CommentItemClickRef(viewModel),
                MoreItemClickRef(viewModel),
                EmojiItemClickRef(viewModel),
                ProgrammeItemClickRef(viewModel),
                EmojiMenuClickRef(viewModel),
                EventItemClickRef(viewModel),
                OnEventCommentItemClickReference(viewModel),
                OnEventDiscussionsItemClickReference(viewModel),
                ListScrollRef(viewModel),
                SwipeRefreshRef(viewModel),
                CreateDiscussionClickRef(viewModel),
                ResetFilterRef(viewModel),
                ApplyFilterRef(viewModel),
                FilterPrivacyChangeRef(viewModel),
                FilterCategoryChangeRef(viewModel),
                OnFilterProgramChangeReference(viewModel),
                FilterDialogDismissRef(viewModel),
                BeldaRenDialogDismissRef(viewModel)
            )

            setContent {
                // The screen reads its state from the ViewModel and reports every interaction
                // through the callbacks.
                UnionDiscussionListScreen(viewModel.state, actions)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including when returning from other screens; the ViewModel
        // decides whether any reload is actually needed.
        viewModel.refreshIfNeeded()
    }
}
