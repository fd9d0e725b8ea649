/*
 * Composable holder whose invoke draws ChatSeparator with its default arguments.
 */
package app.chat.ui

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.chat.chat.ui.ChatSeparator

internal class ChatBlockPreview {

    @Composable
    fun invoke() {
        ChatSeparator()
    }
}
