package co.quarira.mobilemanagebac.chat.chat.ui

import androidx.compose.runtime.Composer
import androidx.fragment.app.DialogFragment
import app.base.UiEvent
import app.ui.MentionBrowseProfileUiState
import profile.ProfileSheet
import co.quarira.mobilemanagebac.chat.chat.events.ShowMentionDialog

/**
 * The event must be a ShowMentionDialog; any other UiEvent makes the cast below throw
 * ClassCastException.
 */
class MentionDialogContent(private val event: UiEvent, private val fragment: ChatFragment) : Function3<DialogFragment, Composer?, Int, Unit> {
    override fun invoke(dialogFragment: DialogFragment, composer: Composer?, changed: Int) {
        // The sheet is always built with show set to true, and changed is passed as 0 rather than
        // the received value, so every argument is treated as new on recomposition.
        ProfileSheet(
            browseProfileState = MentionBrowseProfileUiState(
                show = true,
                mentionedMember = (event as ShowMentionDialog).chatMember,
                browseAvailable = event.browseProfileAvailable,
            ),
            onEmailClick = CopyEmailAction(dialogFragment, fragment),
            onPhoneClick = DialPhoneAction(fragment),
            onBrowseClick = MentionDialogAction(dialogFragment, event, fragment),
            close = DismissDialogAction(dialogFragment),
            composer = composer,
            changed = 0,
        )
    }
}
