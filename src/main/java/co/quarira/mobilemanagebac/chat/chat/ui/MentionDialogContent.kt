/*
 * Renders the profile sheet for a mentioned chat member inside a dialog fragment. It takes the
 * member and the browse-profile flag from a ShowMentionDialog event. The email long-click, phone,
 * browse-profile and dismiss callbacks are action objects bound to the dialog and the chat
 * fragment.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.base.UiEvent
import app.ui.MentionBrowseProfileUiState
import app.ui.ProfileSheet
import co.quarira.mobilemanagebac.chat.chat.events.ShowMentionDialog

class MentionDialogContent(private val event: UiEvent, private val fragment: ChatFragment) {
    @Composable
    operator fun invoke(dialogFragment: DialogFragment) {
        // The sheet is always built with show set to true.
        val mention = event as ShowMentionDialog
        ProfileSheet(
            uiState = MentionBrowseProfileUiState(
                showDialog = true,
                chatMember = mention.chatMember,
                browseProfileAvailable = mention.browseProfileAvailable,
            ),
            onEmailLongClick = CopyEmailAction(dialogFragment, fragment),
            onPhoneClick = DialPhoneAction(fragment),
            onBrowseProfileClick = MentionDialogAction(dialogFragment, mention, fragment),
            onDialogDismiss = DismissDialogAction(dialogFragment),
        )
    }
}
