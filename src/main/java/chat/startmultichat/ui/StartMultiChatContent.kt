/*
 * Composable entry point that builds the screen's callbacks from handlers bound to the fragment.
 * It then renders StartMultiChatContainer with the view model's current state.
 */
package chat.startmultichat.ui

import androidx.compose.runtime.Composable

import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment

class StartMultiChatContent(
    private val fragment: StartMultiChatFragment
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional and must follow the constructor order. New handler objects
        // are created on every recomposition because none is remembered.
        val callbacks = ChatScreenCallbacks(
            SearchValueChangeLambda(fragment),
            NavigationClickLambda(fragment),
            UserSelectionLambda(fragment),
            RemoveUserLambda(fragment),
            StartChatLambda(fragment),
            ScrollLambda(fragment)
        )
        StartMultiChatContainer(
            fragment.viewModel.state,
            callbacks
        )
    }
}
