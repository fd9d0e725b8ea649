/*
 * Renders one duration option as a clickable text row for the personal event editor, wiring
 * confirm and select actions to the dialog and fragment.
 */
package events.editing.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fragment.inject.ComposeDialogFragment
import app.ui.components.TextRowClickable
import co.quarira.mobilemanagebac.events.editing.personal.ui.EditEventPersonalFragment
import androidx.compose.foundation.clickable
import zoom.ZoomOption

@Composable
internal fun EditEventDurationContent(
    duration: ZoomOption,
    selectedDuration: ZoomOption?,
    fragment: EditEventPersonalFragment,
    dialog: ComposeDialogFragment
) {
    // The modifier's click runs DurationConfirmAction while onClick runs DurationSelectAction.
    // enabled is true only when duration equals selectedDuration, so a null selection gives false.
    TextRowClickable(
        modifier = Modifier.clickable(onClick = DurationConfirmAction(dialog, fragment, duration)),
        onClick = DurationSelectAction(dialog, fragment, duration),
        text = duration.value,
        enabled = duration == selectedDuration,
    )
}
