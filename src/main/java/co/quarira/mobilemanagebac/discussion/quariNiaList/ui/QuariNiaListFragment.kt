/*
 * Shows a fragment's discussion list as a Compose view and turns the view model's UI events into
 * dialogs, navigation and updates to a parent EventFragment. User input goes from the Compose
 * callbacks to view model methods. The view model then emits UiEvents, which handleEvent sends to
 * an action sheet, a confirmation dialog, a more-menu or another screen. Results from the
 * create/edit discussion screen come back through a fragment result listener and trigger either a
 * full refresh or a reload of a single discussion.
 */
package co.quarira.mobilemanagebac.discussion.quariNiaList.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import actions.ActionDialogFragment

import app.base.UiEvent

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionFragment
import co.quarira.mobilemanagebac.discussion.discussionThread.ui.DiscussionThreadFragment
import co.quarira.mobilemanagebac.discussion.quariNiaList.viewModel.QuariNiaListViewModel
import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment

import common.BaseFragment
import common.DialogClickAction
import common.EventDiscussionListView

import composeutils.composeView

import dialogs.ConfirmationDialog

import discussions.DeleteDiscussionConfirm
import discussions.NavigateToCreateEditDiscussion
import discussions.NavigateToDiscussionThread
import discussions.ShowActionsEvent
import discussions.ShowMainMoreDialogEvent

import eventdiscussions.QuariNiaListState
import eventdiscussions.NavigateBackEvent
import eventdiscussions.ToggleEvent

import extensions.registerResultListener

import handlers.DiscussionListHandler

import menu.LinkNavigator
import navigation2.LorvoTraNavigator as MenuIdRouter

import menuevents.ShowMoreMenuEvent

import moremenu.MoreMenuDialog

/**
 * As a DiscussionListHandler, it lets outside callers force a refresh through refreshDiscussions.
 */
class QuariNiaListFragment : BaseFragment<QuariNiaListViewModel, QuariNiaListState>(), DiscussionListHandler {

    /**
     * This must be assigned before a more-menu item with an empty route is clicked, because
     * reading a lateinit var that is still unset throws UninitializedPropertyAccessException.
     */
    lateinit var menuIdRouter: MenuIdRouter

    /**
     * The viewModels() delegate scopes this view model to this fragment, so it is separate from
     * the parent EventFragment's view model used below.
     */
    override val viewModel: QuariNiaListViewModel by viewModels()

    override fun refreshDiscussions() {
        viewModel.refreshData()
    }

    override fun registerResultListeners() {
        registerResultListener("KEY_RESULT_DISCUSSION_CREATE_EDIT") { _, bundle ->
            val discussionId = bundle.getInt("KEY_DISCUSSION_ID")
            // getInt returns 0 when the key is missing. A result with no id, or with id 0, reloads
            // the whole list, while id 42 reloads only discussion 42.
            if (discussionId == 0) viewModel.refreshData() else viewModel.reloadDiscussionById(discussionId)
        }
    }

    override fun handleEvent(event: UiEvent) {
        when (event) {
            is ShowActionsEvent -> {
                val onEmojiClicked = { emoji: String ->
                    if (event.discussionId != null) {
                        viewModel.onEmojiMenuClick(event.discussionId, emoji)
                    }
                }
                val onActionClicked = { action: ActionItemResponse ->
                    viewModel.onActionClicked(action)
                }
                // The sheet is always set up as creator-or-teacher with emojis on and no header or
                // thread opener, so only the event's action buttons differ between uses.
                val dialog = ActionDialogFragment<ActionItemResponse>()
                dialog.header = null
                dialog.isCreatorOrTeacher = true
                dialog.isEmojiEnabled.value = true
                dialog.onEmojiClicked = onEmojiClicked
                dialog.actionButtonsData = event.actionButtonsData
                dialog.openThread = null
                dialog.onActionClicked = onActionClicked
                dialog.show(childFragmentManager, "actions")
            }
            is NavigateBackEvent -> {
                (parentFragment as? EventFragment)?.let {
                    val eventViewModel = it.viewModel
                    // The reload flag is set before onBackPressed so that the parent's back
                    // handling can already read it.
                    eventViewModel.isNeedReloadDiscussions = event.isNeedReloadDiscussions
                    eventViewModel.onBackPressed()
                }
            }
            is ToggleEvent -> {
                (parentFragment as? EventFragment)?.let {
                    val eventViewModel = it.viewModel
                    // copy keeps every other field of the parent's state and replaces only
                    // toggleState.
                    eventViewModel.updateState(eventViewModel.uiState.copy(toggleState = event.state))
                }
            }
            is ShowMainMoreDialogEvent -> showMainMoreDialog(viewModel::onMainMoreDialogItemClick, event.menuItems)
            is DeleteDiscussionConfirm -> {
                // The delete button label is drawn in red, the cancel button has no action, and
                // only confirming calls onDeleteDiscussionConfirmed.
                ConfirmationDialog.show(
                    requireContext(),
                    getString(R.string.confiramtion),
                    getString(R.string.delete_discussion_confirmation_message_s, event.discussionName),
                    getString(R.string.delete),
                    Color.RED,
                    getString(R.string.cancel),
                    null,
                    DialogClickAction(viewModel::onDeleteDiscussionConfirmed),
                )
            }
            is ShowMoreMenuEvent -> {
                MoreMenuDialog(
                    activity = activity,
                    eventId = event.eventId,
                    screenTitle = getString(R.string.discussions),
                    initialDate = event.initialDate,
                    menuItems = event.menuItems,
                    moreMenuAttendance = event.moreMenuAttendance,
                    moreRouterEditor = { directions ->
                        com.google.gson.internal.b_2.l(this).p(directions)
                    },
                    moreMenuActionBlock = {
                        val routeName = it.getRouteNameOrNull()
                        // Items with a route open it directly; the others are resolved by menu id
                        if (!routeName.isNullOrEmpty()) {
                            LinkNavigator.open(this, it.getRouteNameOrNull())
                        } else {
                            // Items without a route get the view model's role, union and union id
                            // as key/value extras, together with the item's menu id.
                            val extras = listOf(
                                "KEY_ROLE" to viewModel.role,
                                "KEY_UNION" to viewModel.union,
                                "KEY_UNION_ID" to viewModel.unionId,
                            )
                            // If the router returns no directions for this menu id, the click does
                            // nothing.
                            menuIdRouter.navigateToAssessmentCharts(it.id, extras)?.let { directions ->
                                com.google.gson.internal.b_2.l(this).p(directions)
                            }
                        }
                    },
                    createFragmentInstance = { this }
                ).show()
            }
            is NavigateToCreateEditDiscussion -> {
                com.google.gson.internal.b_2.l(this).p(CreateEditDiscussionFragment.createDirections(event))
            }
            is NavigateToDiscussionThread -> {
                com.google.gson.internal.b_2.l(this).p(DiscussionThreadFragment.createDirections(event))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each callback is a method reference on the view model, so the Compose view holds no
        // logic of its own.
        val callbacks = QuariNiaListCallbacks(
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
            onPrivacyChange = viewModel::onFilterPrivacyChange,
            onCategoryChange = viewModel::onFilterCategoryChange,
            onClearFilterQuery = viewModel::onFilterDialogDismiss,
        )
        // The Compose tree reads viewModel.uiState directly, so state changes in the view model
        // are what redraw the list.
        return requireContext().composeView {
            EventDiscussionListView(viewModel.uiState, callbacks)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is told about every resume, including a return from a thread or edit
        // screen, and this happens after super.onResume.
        viewModel.onScreenResumed()
    }
}
