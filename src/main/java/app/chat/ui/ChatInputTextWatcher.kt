/*
 * Adapts an Android TextWatcher so that each finished edit of the input text is reported to
 * ChatCallbacks.
 */
package app.chat.ui

import android.text.Editable
import android.text.TextWatcher
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks

// TextWatcher forwarding text changes to the chat callbacks
class ChatInputTextWatcher(
    private val callbacks: ChatCallbacks
) : TextWatcher {
    /**
     * Only the after-change event is used, so the two earlier hooks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Runs after every edit and passes the Editable on, which may be null as the interface allows.
     */
    override fun afterTextChanged(s: Editable?) {
        callbacks.onMessageAfterTextChange(s)
    }
}
