/*
 * Shows a Compose list of discussions driven by a view model's state, and passes each user action
 * from the screen to that view model. The view model answers with one-shot UI events, which
 * handleEvent turns into bottom sheets, a delete confirmation, menu overlays, navigation, or
 * updates to the parent EventFragment's view model. Results from the create/edit screen come back
 * through a fragment result listener and reload either one discussion or the whole list. Each
 * resume asks the view model to refresh if it decides it needs to.
 */
package discussion.eventlist.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import app.util.extension.openUrl
import app.quarinia.DiscussionBooleanState
import app.quarinia.DiscussionFlagState
import app.quarinia.QuariNiaListUiState
import app.menuoverlay.MenuOverlay
import app.route.UnionMenu
import app.session.ActionItemsList
import app.session.ActionItemsState
import app.session.DiscussionState
import app.session.SessionConfig
import app.session.SessionInfo
import app.ui2.createComposeView
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import dialog.bottom.BottomListDialog
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionFragment
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment
import co.quarira.mobilemanagebac.discussion.quariNiaList.ui.QuariNiaListCallbacks
import co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment
import dialogs.showDialogWithShowListener
import javax.inject.Inject
import navigation2.LorvoTraNavigator

/**
 * Typed on its view model and UI state, so the base class handles state and events while this
 * class supplies the screen-specific reactions.
 */
class QuariNiaListFragment : BaseMviFragment<QuariNiaListViewModel, QuariNiaListUiState>() {

    /**
     * Filled by injection; it must be set before a UnionMenu event arrives, or reading it throws
     * for an uninitialized lateinit property.
     */
    @Inject
    lateinit var menuIdRouter: LorvoTraNavigator

    /**
     * Scoped to this fragment, so the view model lives through configuration changes but not past
     * the fragment.
     */
    override val viewModel: QuariNiaListViewModel by viewModels()

    override fun registerResultListeners() {
        // The key must match the one the create/edit screen uses to publish its result, or this
        // listener never fires.
        setFragmentResultListener("KEY_RESULT_DISCUSSION_CREATE_EDIT") { _, bundle ->
            val discussionId = bundle.getInt("KEY_DISCUSSION_ID")
            // A zero id reloads the whole list instead of a single discussion
            if (discussionId == 0) {
                // Bundle.getInt returns 0 when the key is absent, so a result bundle without an id
                // also lands here.
                viewModel.reloadDiscussions()
            } else {
                viewModel.updateSingleDiscussion(discussionId = discussionId)
            }
        }
    }

    override fun handleEvent(event: UiEvent) {
        // The base class sees every event first; events that match no branch below are ignored
        // because the when has no else.
        super.handleEvent(event)
        when (event) {
            is ActionItemsList -> {
                // A null item list becomes an empty menu rather than an error.
                showActions(viewModel::onMainMoreDialogItemClick, event.items.orEmpty())
            }
            is ActionItemsState -> {
                // Shown on childFragmentManager under the tag "actions", so its lifetime is tied
                // to this fragment.
                BottomListDialog<ActionItemResponse>().apply {
                    items = event.items.orEmpty()
                    onItemSelected = { viewModel.handleActionItem(it) }
                    hideCancel = true
                    // The items are already known, so the sheet opens without a loading state.
                    isLoading.value = false
                    // An emoji reaction is forwarded only when the event carries a discussion in
                    // filter; otherwise the pick is dropped.
                    onEmojiSelected = {
                        event.filter?.let { discussion ->
                            viewModel.onEmojiMenuClick(discussion, it)
                        }
                    }
                }.show(childFragmentManager, "actions")
            }
            is DiscussionBooleanState -> {
                (parentFragment as? EventFragment)?.viewModel?.also {
                    // The flag is set before updateDiscussionState so that the update reads the
                    // new value; if this fragment is not inside an EventFragment, the event does
                    // nothing.
                    it.isDiscussionLoaded = event.enabled
                    it.updateDiscussionState()
                }
            }
            is DiscussionFlagState -> {
                (parentFragment as? EventFragment)?.viewModel?.also {
                    // Copies the parent's current state and replaces only updateRte, so every
                    // other field keeps its value.
                    it.setState(it.getState().copy(updateRte = event.enabled))
                }
            }
            is SessionInfo -> {
                // The route is built from the event's data, and this fragment's nav controller
                // navigates to it.
                val destination = CreateEditDiscussionFragment.Navigation.createRoute(event)
                findNavController().navigate(destination)
            }
            is SessionConfig -> {
                val destination = DiscussionThreadFragment.RouteFactory.buildRoute(event)
                findNavController().navigate(destination)
            }
            is DiscussionState -> {
                // Deletion runs only when the dialog reports true; the view model is assumed to
                // know which discussion is pending.
                showDialogWithShowListener(
                    context = requireContext(),
                    title = getString(R.string.confiramtion),
                    message = getString(R.string.delete_discussion_confirmation_message_s, event.discussionName),
                    positiveButton = getString(R.string.delete),
                    negativeButton = getString(R.string.cancel),
                    positiveIcon = Color.RED,
                    negativeIcon = null,
                    onResult = { if (it) viewModel.onDeleteDiscussionConfirmed() }
                )
            }
            is UnionMenu -> {
                val onRedirect: (destination: NavDirections) -> Unit = { destination: NavDirections ->
                    findNavController().navigate(destination)
                }
                // A non-empty url opens as a link; otherwise the router maps the item id and
                // arguments to a route, and a null route means no navigation.
                val onItemSelected: (item: MenuItemEntity) -> Unit = { item ->
                    if (!item.url.isNullOrEmpty()) {
                        openUrl(item.url)
                    } else {
                        val args = listOf(
                            "KEY_ROLE" to viewModel.role,
                            "KEY_UNION" to viewModel.union,
                            "KEY_UNION_ID" to viewModel.unionId,
                        )
                        menuIdRouter.navigateToAssessmentCharts(item.id, args)
                            ?.let { route ->
                                findNavController().navigate(route)
                            }
                    }
                }
                val unionItemData = MenuOverlay(
                    activity = activity,
                    title = event.unionName,
                    chosenItem = getString(R.string.discussions),
                    itemList = event.items,
                    courseId = event.unionId,
                    studentId = event.role,
                    onNativeRedirect = onRedirect,
                    onItemSelected = onItemSelected
                )

                unionItemData.show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built again on each view creation; every entry is a reference to a view model method, so
        // the Compose layer holds no logic.
        val quariNiaListCallbacks = QuariNiaListCallbacks(
            onNavigationButtonClick = viewModel::onNavigationButtonClick,
            onItemClick = viewModel::onItemClick,
            onCommentItemClick = viewModel::onCommentItemClick,
            onMoreItemClick = viewModel::onMoreItemClick,
            onEmojiItemClick = viewModel::onEmojiItemClick,
            onEmojiMenuClick = viewModel::onEmojiMenuClick,
            onListScroll = viewModel::onListScroll,
            onSwipeRefresh = viewModel::onSwipeRefresh,
            onCreateDiscussionClick = viewModel::onCreateDiscussionClick,
            onResetFilter = viewModel::onResetFilter,
            onApplyFilter = viewModel::onApplyFilter,
            onFilterPrivacyChange = viewModel::onFilterPrivacyChange,
            onFilterCategoryChange = viewModel::onFilterCategoryChange,
            onFilterDialogDismiss = viewModel::onFilterDialogDismiss
        )
        // The composable reads viewModel.state directly, so new states redraw the screen without
        // extra wiring here.
        return createComposeView(requireContext()) {
            QuariNiaListUi.showScreen(
                uiState = viewModel.state,
                callbacks = quariNiaListCallbacks,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs after returning from any screen opened above, which lets the view model pick
        // up changes made there.
        viewModel.refreshIfNeeded()
    }

}
