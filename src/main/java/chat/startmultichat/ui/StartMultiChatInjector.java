/*
 * Hook that HiltStartMultiChatFragment casts its generated component to for member injection.
 */
package chat.startmultichat.ui;

import co.quarira.mobilemanagebac.chat.startMultiChat.ui.StartMultiChatFragment;

public interface StartMultiChatInjector {
    void injectFragment(StartMultiChatFragment fragment);
}
