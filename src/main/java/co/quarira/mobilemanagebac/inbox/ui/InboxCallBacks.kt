/*
 * Gathers the inbox's tab, search and search-text handlers with the nested chat and notification
 * handler groups in one value.
 */
package co.quarira.mobilemanagebac.inbox.ui

import androidx.compose.ui.text.input.TextFieldValue
import app.tabs3.Tab

data class InboxCallBacks(
    val onTabClick: (Tab) -> Unit,
    val onSearchIconClick: () -> Unit,
    val onSearchCloseClick: () -> Unit,
    val onSearchValueChange: (TextFieldValue) -> Unit,
    val chatCallBacks: ChatCallBacks,
    val notificationCallBacks: NotificationCallBacks
)
