/*
 * Component entry point through which HiltViewModelFragment injects a StartPersonalChatFragment.
 */
package chat.startPersonalChat.compose;

import co.quarira.mobilemanagebac.chat.startPersonalChat.ui.StartPersonalChatFragment;

public interface StartPersonalChatFragmentInjector {
    void inject(StartPersonalChatFragment startPersonalChatFragment);
}
