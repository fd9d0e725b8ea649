/*
 * Interface that BaseChatFragment calls once to inject a ChatFragment.
 */
package app.chat.ui;

import co.quarira.mobilemanagebac.chat.chat.ui.ChatFragment;

public interface ChatFragmentInjector {
  void inject(ChatFragment chatFragment);
}
