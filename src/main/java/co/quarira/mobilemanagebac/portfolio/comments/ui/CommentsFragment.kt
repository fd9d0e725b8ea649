package co.quarira.mobilemanagebac.portfolio.comments.ui

import androidx.fragment.app.viewModels
import app.base.BaseComposeFragment
import co.quarira.mobilemanagebac.chat.chat.uiState.ChatUiState
import co.quarira.mobilemanagebac.portfolio.comments.viewModel.CommentsViewModel
import comments.CommentsFragmentInjector

/**
 * Comments thread of one portfolio resource, opened with its gid under "ARG_RESOURCE_GID". The app
 * component injects it through [CommentsFragmentInjector]; [CommentsViewModel] loads and sends the
 * comments and its events are handled by the compose base fragment.
 */
class CommentsFragment : BaseComposeFragment<CommentsViewModel, ChatUiState>() {

    override val viewModel: CommentsViewModel by viewModels()

    /**
     * Injects once, on the first attach, through the component's comments injector.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as CommentsFragmentInjector).injectCommentsFragment(this)
        }
    }
}
