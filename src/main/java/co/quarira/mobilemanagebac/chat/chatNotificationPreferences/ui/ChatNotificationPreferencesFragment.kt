/*
 * Hosts the chat notification preferences compose screen in a fragment and hands the chosen option
 * back to the previous screen. The view model emits events. On a ChatNotificationOptionEvent, the
 * option's value is posted as a fragment result and the fragment navigates up. Done clicks and
 * option changes go to the view model, while back navigates up without posting any result.
 */
package co.quarira.mobilemanagebac.chat.chatNotificationPreferences.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModelCompose
import app.base.UiEvent
import fragments.BaseViewModelFragment
import chat.notificationprefs.ChatNotificationOptionEvent
import chat.notificationpreferences.compose.ChatNotificationPreferencesScreen
import chat.notificationpreferences.compose.DoneClickFunction
import chat.notificationpreferences.compose.OptionChangedFunction
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesUiState
import co.quarira.mobilemanagebac.chat.chatNotificationPreferences.viewModel.ChatNotificationPreferencesViewModel

class ChatNotificationPreferencesFragment : BaseViewModelFragment<ChatNotificationPreferencesViewModel, ChatNotificationPreferencesUiState>() {

    override val viewModel: ChatNotificationPreferencesViewModel by viewModels()

    override fun handleEvent(event: UiEvent) {
        // The base handler runs first, so shared event handling happens before this screen's own
        // case.
        super.handleEvent(event)
        when (event) {
            is ChatNotificationOptionEvent -> {
                // The result is posted before navigating up, so it is already stored by the time
                // this fragment leaves.
                setFragmentResult("KEY_CHAT_NOTIFICATION_PREFERENCES_RESULT", bundleOf("KEY_CHAT_NOTIFICATION_OPTION" to event.option.value))
                findNavController().navigateUp()
            }
        }
    }

    fun provideViewModel(): BaseViewModelCompose<*> {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle is destroyed, not the
            // fragment's, so it follows the fragment view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The callbacks are built once per created view, outside setContent, so recompositions
            // reuse the same instances.
            val composeCallbacks = ChatNotificationPreferencesComposeCallbacks(
                onDoneClick = DoneClickFunction(viewModel),
                onBackButtonClick = { findNavController().navigateUp() },
                onOptionChange = OptionChangedFunction(viewModel)
            )
            setContent {
                val state by viewModel.stateFlow
                ChatNotificationPreferencesScreen(
                    uiState = state,
                    callbacks = composeCallbacks
                )
            }
        }
    }

}
