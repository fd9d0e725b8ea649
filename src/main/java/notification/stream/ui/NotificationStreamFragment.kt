/*
 * Hosts the notifications stream screen by building callbacks that turn gestures into view-model
 * calls and events, and rendering Compose content from the view model's state. Show-all and item
 * clicks are sent as events, which handleEvent turns into navigation. The more menu edits the
 * state lists directly, then asks the view model to apply the chosen action. Scroll positions feed
 * the pagination manager. Each onResume reloads the data and registers the action-menu result
 * listener again.
 */
package notification.stream.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.base.UiEvent
import app.portfolio.noteactions.NoteActionType
import app.portfolio.noteactions.NotificationActionMoreUseCase
import app.route.NavigateToUrl
import app.ui2.ArgumentsParcelable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogComposeManager
import javax.inject.Inject
import notifications.stream.NotificationTypeHolder
import notifications.stream.NotificationWithType
import notifications.stream.NotificationsStreamUiState
import notification.stream.ui.BaseFragment

@AndroidEntryPoint
class NotificationStreamFragment : BaseFragment<NotificationsStreamViewModel, notifications.stream.NotificationsStreamUiState>() {

    @Inject
    lateinit var dialogComposeManager: DialogComposeManager

    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    override val viewModel: NotificationsStreamViewModel by activityViewModels()

    /**
     * Handles the top-level menu result: id "1" calls markAllAsRead, and id "2" records the
     * preferences action and then opens the action's url if it has one. A missing entry, one that
     * is not an ActionItemResponse, or any other id does nothing.
     */
    fun registerActionMenuListener() {
        // Registering again under the same key replaces the earlier listener, so repeated onResume
        // calls leave a single one active.
        setFragmentResultListener("KEY_DIALOG_ACTION_MENU") { _, bundle ->
            val action = bundle["KEY_DIALOG_ACTION_MENU"] as? ActionItemResponse

            if(action?.id == "1") {
                viewModel.markAllAsRead()
            } else if (action?.id == "2") {
                viewModel.handleAction(NotificationsStreamViewModel.NotificationAction.PREFERENCES)
                action.url?.let {
                    viewModel.sendEvent(NavigateToUrl(it))
                }
            }
        }
    }

    /**
     * The base handling runs first, and only the two notification event types lead to navigation
     * here.
     */
    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            is NotificationTypeHolder -> {
                // Opens the roster for the filter carried by the show-all request.
                findNavController().navigate(
                    ArgumentsParcelable(
                        id = R.id.actionToNotificationRoster,
                        arguments = bundleOf(
                            "ARG_NOTIFICATION_TYPE" to event.type
                        )
                    )
                )
            }

            is NotificationWithType -> {
                // Opens the detail screen with the item and the filter it was clicked under.
                findNavController().navigate(
                    ArgumentsParcelable(
                        id = R.id.actionToNotificationDetailed,
                        arguments = bundleOf(
                            "ARG_NOTIFICATION" to event.notification,
                            "NOTIFICATION_TYPE" to event.type
                        )
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lambda reads viewModel.state when it fires, not when it is built, so it sees the
        // current lists.
        val callbacks = NotificationStreamCallBacks(
            onRefresh = { viewModel.onRefresh() },
            onShowAll = { viewModel.sendEvent(NotificationTypeHolder(it)) },
            onNotificationClick = { item, type -> viewModel.sendEvent(NotificationWithType(item, type)) },
            onMoreClick = { item, type ->
                dialogComposeManager.showDialog(
                    items = NotificationActionMoreUseCase.actionsFor(type),
                    fragmentManager = childFragmentManager,
                    dialogContent = { action, dialog ->
                        NotificationTypeHeader(action) {
                            // If the id is null, nothing changes and the dialog is only dismissed.
                            // Otherwise the item is first removed from its own filter's list so it
                            // vanishes at once, then the view model is told which action was
                            // picked.
                            item.id?.let { id ->
                                val list = when (type) {
                                    MessageFilter.UNREAD -> viewModel.state.unreadList
                                    MessageFilter.STARRED -> viewModel.state.starredList
                                    MessageFilter.READ -> viewModel.state.readList
                                }.filter { it.id != id }.toMutableList()

                                when (type) {
                                    MessageFilter.UNREAD -> viewModel.setState { copy(unreadList = list) }
                                    MessageFilter.STARRED -> viewModel.setState { copy(starredList = list) }
                                    MessageFilter.READ -> viewModel.setState { copy(readList = list) }
                                }

                                when (action) {
                                    NoteActionType.MARK_AS_UNREAD -> viewModel.handleAction(NotificationsStreamViewModel.NotificationAction.UNREAD)
                                    NoteActionType.STAR -> viewModel.handleAction(NotificationsStreamViewModel.NotificationAction.STAR)
                                    NoteActionType.UNSTAR -> viewModel.handleAction(NotificationsStreamViewModel.NotificationAction.UNSTAR)
                                    NoteActionType.MARK_AS_READ -> viewModel.handleAction(NotificationsStreamViewModel.NotificationAction.READ)
                                }

                                viewModel.moreActionClick(id.toInt(), action)
                            }
                            // Sits outside the id check, so the dialog closes after any pick.
                            dialog.dismiss()
                        }
                    }
                )
            },
            onScrollList = { index, offset ->
                if(index != null) {
                    val unreadListAndTitleSize = viewModel.state.unreadList.size
                    val starredListAndTitleSize = viewModel.state.starredList.size
                    // The raw first-visible index is stored before any adjustment.
                    viewModel.setState { copy(firstVisibleItemIndex = index) }

                    // position inside the paged list, past the unread and starred sections
                    val pagedIndex = index + (offset ?: 0) - unreadListAndTitleSize - starredListAndTitleSize
                    // For example, a first visible index of 12, an offset of 2, three unread and
                    // four starred give 12 + 2 - 3 - 4 = 7. The value is negative while the top
                    // sections fill the screen.
                    viewModel.paginationManager.update(pagedIndex)
                }
            }

        )

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle rather than on window
            // detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NotificationStreamContent(
                    uiState = viewModel.state,
                    callbacks = callbacks
                )
            }
        }
    }

    /**
     * Reloads the data each time the screen comes back into view.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadNotifications()
        registerActionMenuListener()
    }
}
