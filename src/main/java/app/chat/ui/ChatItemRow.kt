/*
 * Wraps one chat item, its callbacks, the selected-message holder and a Markwon instance so a
 * caller can draw that row later by invoking this object with no arguments.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import app.chat.popup.SelectedMessageHolder
import co.quarira.mobilemanagebac.chat.chat.ui.ChatCallbacks
import co.quarira.mobilemanagebac.chat.chat.ui.ChatComposables
import co.quarira.mobilemanagebac.chat.chat.ui.ChatItem
import io.noties.markwon.Markwon as e_2

/**
 * Runs the chat item composable again with the captured arguments.
 */
class ChatItemRow(
    private val item: ChatItem,
    private val callbacks: ChatCallbacks,
    private val handler: SelectedMessageHolder,
    private val state: e_2,
) {
    /**
     * Callable only inside composition; every call passes the same four captured references, in
     * this order, to ChatComposables.ChatItemRow.
     */
    @Composable
    operator fun invoke() =
        ChatComposables.ChatItemRow(item, callbacks, handler, state)
}
