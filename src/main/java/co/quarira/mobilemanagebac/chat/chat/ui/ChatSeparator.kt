package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Empty gap between blocks of the chat list; also stands in for the list's empty and placeholder
 * rows.
 */
@Composable
fun ChatSeparator(modifier: Modifier = Modifier) {
    Spacer(modifier.fillMaxWidth().height(8.dp))
}
