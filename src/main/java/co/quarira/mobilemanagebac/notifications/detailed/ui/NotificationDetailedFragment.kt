/*
 * Shows a single notification in a Compose view, wiring the screen's callbacks to the view model,
 * URL opening and back navigation. Tapping the action menu builds dialog items from the
 * notification's current filter and navigates to an action dialog with them. A fragment result
 * sent back under KEY_DIALOG_ACTION_MENU is read in the listener registered in onReady. That
 * listener hands the view model and the chosen response to a suspend action.
 */
package co.quarira.mobilemanagebac.notifications.detailed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.notifications.detailed.NotificationMoreActionSuspendFunction
import app.util.extension.openUrl
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.dialog.data.DialogItemEntity
import co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedUiState
import co.quarira.mobilemanagebac.notifications.detailed.viewModel.NotificationDetailedViewModel
import app.ui2.createComposeView
import kotlinx.coroutines.launch
import app.messages.filter.MessageFilter
import app.notification.NotificationDetailedBaseFragment
import app.notification.NotificationDetailedScreen

class NotificationDetailedFragment :
    NotificationDetailedBaseFragment<NotificationDetailedViewModel, NotificationDetailedUiState>() {

    override val viewModel by viewModels<NotificationDetailedViewModel>()

    val viewModelProperty: NotificationDetailedViewModel
        get() = viewModel

    override fun onReady() {
        setFragmentResultListener("KEY_DIALOG_ACTION_MENU") { _, bundle ->
            val response = bundle.get("KEY_DIALOG_ACTION_MENU") as? ActionItemResponse
            // The action is built and invoked in the view model's coroutine scope, not a
            // fragment-owned one.
            viewModel.scope.launch { NotificationMoreActionSuspendFunction(viewModel, response)() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The callbacks are rebuilt on each view creation; onRefresh is bound directly to the view
        // model's method.
        val callbacks = NotificationDetailedCallBacks(
            onRefresh = viewModel::onRefresh,
            onUrlClick = { openUrl(it) },
            onNavigationBackClick = { findNavController().navigateUp() },
            onActionMenuClick = ::onActionMenuClick
        )
        // The screen draws from viewModel.state.
        return createComposeView(requireContext()) {
            NotificationDetailedScreen(
                uiState = viewModel.state,
                callBacks = callbacks
            )
        }
    }

    private fun onActionMenuClick() {
        // For example, a READ notification gets "mark as unread" and "star", and a STARRED one
        // gets only "unstar". Any other filter gives an empty list, yet the dialog is still
        // opened.
        val items: List<DialogItemEntity<ActionItemResponse>> = when (viewModel.notificationType) {
            MessageFilter.UNREAD -> listOf(
                NotificationDetailedViewModel.markAsReadItem,
                NotificationDetailedViewModel.starItem
            )
            MessageFilter.STARRED -> listOf(
                NotificationDetailedViewModel.unstarItem
            )
            MessageFilter.READ -> listOf(
                NotificationDetailedViewModel.markAsUnreadItem,
                NotificationDetailedViewModel.starItem
            )
            else -> emptyList()
        }
        // The item list and a cancelable flag set to true become the dialog's arguments.
        val bundle = bundleOf(
            "ARG_ITEMS" to items,
            "ARG_CANCELABLE" to true
        )
        findNavController()
            .navigate(
                resId = R.id.actionDialogActionMenu,
                args = bundle
            )
    }
}
