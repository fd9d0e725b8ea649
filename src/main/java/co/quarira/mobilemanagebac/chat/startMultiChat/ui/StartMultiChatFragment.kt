/*
 * Shows the multi-chat creation screen as a Compose view whose content is StartMultiChatContent
 * bound to this fragment. The view model comes from viewModels. consumeEvent lets the base
 * handling run first. On NewMultiChatCreatedEvent it posts the new room id as a fragment result
 * and pops this fragment off the navigation stack.
 */
package co.quarira.mobilemanagebac.chat.startMultiChat.ui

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
import app.base.UiEvent
import chat.startmultichat.ui.StartMultiChatContent
import chat.startmultichat.ui.HiltStartMultiChatFragment
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.NewMultiChatCreatedEvent
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatUiState
import co.quarira.mobilemanagebac.chat.startMultiChat.viewModel.StartMultiChatViewModel

class StartMultiChatFragment : HiltStartMultiChatFragment<StartMultiChatViewModel, StartMultiChatUiState>() {

    override val viewModel by viewModels<StartMultiChatViewModel>()

    override fun consumeEvent(event: UiEvent) {
        super.consumeEvent(event)
        if (event is NewMultiChatCreatedEvent) {
            // A listener registered for RESULT_NEW_MULTIPLE_CHAT receives the room id under
            // KEY_NEW_CHAT_ID.
            setFragmentResult("RESULT_NEW_MULTIPLE_CHAT", bundleOf("KEY_NEW_CHAT_ID" to event.chatRoom.roomId))
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the ComposeView detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { StartMultiChatContent(fragment = this@StartMultiChatFragment)() }
        }
    }
}
