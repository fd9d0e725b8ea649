/*
 * Shows the screen for starting a personal chat as Compose content inside a fragment, and gets its
 * view model from the HiltViewModelFragment base. When the view model emits a
 * NewPersonalChatCreatedEvent, the fragment sends the new room id back to the calling screen as a
 * fragment result. It then pops itself off the navigation back stack.
 */
package co.quarira.mobilemanagebac.chat.startPersonalChat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import chat.startPersonalChat.compose.HiltViewModelFragment
import chat.startPersonalChat.compose.StartPersonalChatScreenContent
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.NewPersonalChatCreatedEvent
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatUiState
import co.quarira.mobilemanagebac.chat.startPersonalChat.viewModel.StartPersonalChatViewModel
import app.base.UiEvent

class StartPersonalChatFragment : HiltViewModelFragment<StartPersonalChatViewModel, StartPersonalChatUiState>() {

    override val viewModel: StartPersonalChatViewModel by viewModels()

    override fun consumeEvent(event: UiEvent) {
        // The base handler runs first, and then this screen checks for its own event; other event
        // types fall through the when.
        super.consumeEvent(event)
        when (event) {
            is NewPersonalChatCreatedEvent -> {
                val chatId = event.chatRoom.roomId
                // The caller must listen on the same request key and read the id under
                // KEY_NEW_CHAT_ID. The result is set before popping so it is already stored when
                // this screen leaves.
                setFragmentResult(
                    requestKey = "RESULT_NEW_PERSONAL_CHAT",
                    result = bundleOf(
                        "KEY_NEW_CHAT_ID" to chatId
                    )
                )
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the fragment's view lifecycle
            // rather than the view's detachment from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The screen function is built from this fragment, and the value it returns is
                // invoked right away to emit the UI.
                StartPersonalChatScreenContent(fragment = this@StartPersonalChatFragment)()
            }
        }
    }
}
