package chatroster;

import co.quarira.mobilemanagebac.chat.chatRoster.ui.ChatRosterFragment;

/**
 * Component entry point for ChatRosterFragment injection.
 */
public interface ChatRosterFragmentInjector {
    /**
     * Fills the fragment's injected members; the component implements this entry point.
     */
    void injectChatRosterFragment(ChatRosterFragment chatRosterFragment);
}
