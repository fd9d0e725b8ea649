/*
 * Shows a pager screen built in Compose and links it to its view model. The Compose content reads
 * viewModel.state, and user taps go through a callbacks object to view-model methods. Events from
 * the view model arrive in consumeEvent. On each resume the fragment refreshes the stream resource
 * unless a load is already running.
 */
package co.quarira.mobilemanagebac.meldeNia.pagerScreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.actions.ui.RenvoTecPagerScreen
import app.base.UiEvent
import app.route.ShowMoreActionsEvent
import app.meldenia.pager.MeldeNiaPagerUiState
import app.renvotec.AttachmentsBaseFragment
import co.quarira.mobilemanagebac.meldeNia.pagerScreen.viewModel.MeldeNiaPagerViewModel
import kotlinx.coroutines.launch

class MeldeNiaPagerFragment : AttachmentsBaseFragment<MeldeNiaPagerViewModel, MeldeNiaPagerUiState>() {

    /**
     * The viewModels delegate creates the view model lazily on first access, scoped to this
     * fragment, so it survives configuration changes.
     */
    override val viewModel by viewModels<MeldeNiaPagerViewModel>()

    override fun consumeEvent(event: UiEvent) {
        // The base class handles its shared events first; only ShowMoreActionsEvent is handled here.
        super.consumeEvent(event)
        when (event) {
            is ShowMoreActionsEvent -> showActions(viewModel::onMoreMainItemClick, event.list)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so a recreated
        // view builds a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val callbacks = MeldeNiaPagerCallbacks(
            onNavigationButtonClick   = { navigateBack() },
            onEditClick               = viewModel::onEditClick,
            onLikeClick               = viewModel::onLikeClick,
            onCommentClick            = viewModel::onCommentClick,
            onLinkClick               = viewModel::onLinkClick,
            onFileClick               = viewModel::onFileClick,
            onFileMoreClick           = viewModel::onFileMoreClick,
            onEventClick              = viewModel::onEventClick,
            onEventActionButtonClick  = viewModel::onEventActionButtonClick,
            onPhotoItemClick          = viewModel::onPhotoItemClick,
            onStreamResourceMoreClick = viewModel::onStreamResourceMoreClick,
            onMoreButtonClick         = viewModel::onMoreMainClick
        )
        setContent {
            RenvoTecPagerScreen(
                state     = viewModel.state,
                callbacks = callbacks
            )
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Reload only when no load is currently running
            loadJob.takeIf { it?.isActive == true } ?: scope.launch { updateSingleStreamResource() }
        }
    }
}
