/*
 * Shows the notifications list as a Compose screen hosted in a fragment, while
 * NotificationsRosterViewModel owns the state and loading. onCreateView builds one callback set.
 * Refresh, scroll and mark-all-read go to the view model, and item taps, more actions and back go
 * to navigation or a dialog. Notifications reload each time the fragment resumes, and dependencies
 * are injected once through inject().
 */
package co.quarira.mobilemanagebac.notifications.roster.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import co.quarira.mobilemanagebac.notifications.roster.viewModel.NotificationsRosterViewModel
import app.portfolio.noteactions.NotificationActionMoreUseCase
import notifications.NotificationItemDialogLambda
import fragments.BaseViewModelFragment
import notifications.NotificationRosterScreen
import dialogs.DialogComposeManager
import javax.inject.Inject
import notificationsroster.NotificationsRosterFragmentInjector
import app.notifications.roster.NotificationsRosterUiState

/**
 * Notifications screen.
 */
class NotificationsRosterFragment : BaseViewModelFragment<NotificationsRosterViewModel, NotificationsRosterUiState>() {
    override val viewModel by viewModels<NotificationsRosterViewModel>()

    @Inject internal lateinit var dialogComposeManager: DialogComposeManager

    override fun inject() {
        // The injected flag turns repeated inject() calls into no-ops, so component injection runs
        // only once.
        if (!injected) {
            injected = true
            (generatedComponent() as NotificationsRosterFragmentInjector).injectNotificationsRosterFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // Ties the composition to the view tree's lifecycle, so it is disposed with the fragment's
        // view rather than with the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Method references bind to the current viewModel and fragment. Back is a lambda so the
        // NavController is looked up only when pressed.
        val callBacks = NotificationRosterCallBacks(
            onRefresh = viewModel::onRefresh,
            onScrollList = viewModel::onScrollList,
            onMoreClick = ::onMoreClick,
            onNotificationClick = ::onNotificationClick,
            onNavigationBackClick = { findNavController().navigateUp() },
            markAllAsRead = viewModel::markAllAsRead
        )
        setContent {
            NotificationRosterScreen(
                uiState = viewModel.state,
                callBacks = callBacks
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the detail screen, as a non-refresh load
        // without a loader.
        viewModel.loadNotifications(showLoader = false, isRefresh = false)
    }

    /**
     * Opens notification details.
     */
    private fun onNotificationClick(item: NotificationItem) {
        // Sends the tapped item and the possibly null notificationType under string keys, which
        // the destination must read with the same names.
        findNavController().navigate(
            R.id.actionToNotificationDetailed,
            bundleOf(
                "ARG_NOTIFICATION" to item,
                "NOTIFICATION_TYPE" to viewModel.notificationType
            )
        )
    }

    /**
     * Opens more actions dialog Composable.
     */
    private fun onMoreClick(item: NotificationItem) {
        // Uses childFragmentManager so the dialog belongs to this fragment. Each chosen action
        // goes to a NotificationItemDialogLambda built for this fragment and item.
        dialogComposeManager.showDialog(
            fragmentManager = childFragmentManager,
            dialogContent = { action, dialog -> NotificationItemDialogLambda(this, item)(action, dialog) },
            // Falls back to an empty actions list when no type is set or it has no actions
            items = viewModel.notificationType?.let { NotificationActionMoreUseCase.actionsFor(it) }
                ?: emptyList()
        )
    }
}
