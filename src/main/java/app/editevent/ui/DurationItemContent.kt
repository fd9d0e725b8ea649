/*
 * Draws one ZoomOption as a text row in a duration picker dialog, labelled with its value. Both
 * the click modifier and the row's onClick get an action that closes the dialog and sends a
 * SetEventModeAction with this option to the fragment's view model.
 */
package app.editevent.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fragment.inject.ComposeDialogFragment
import app.ui.components.TextRowClickable
import co.quarira.mobilemanagebac.events.editing.event.ui.EditEventFragment
import androidx.compose.foundation.clickable
import zoom.ZoomOption

@Composable
fun DurationItemContent(
    duration: ZoomOption,
    dialog: ComposeDialogFragment,
    selectedDuration: ZoomOption?,
    fragment: EditEventFragment
) {
    TextRowClickable(
        modifier = Modifier.clickable(
            onClick = DurationSelectedAction(
                dialog = dialog,
                fragment = fragment,
                duration = duration
            )
        ),
        enabled = duration == selectedDuration,
        text = duration.value,
        onClick = DurationPickAction(
            dialog = dialog,
            fragment = fragment,
            duration = duration
        )
    )
}
