/*
 * Draws one opening-date option inside a dialog. Choosing it closes the dialog and passes the
 * option to the fragment's view model as a SetOpeningDateAction, run through runInLoadingState.
 */
package app.editTask.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.quarira.mobilemanagebac.events.editing.data.OpeningDateEntity
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import androidx.compose.foundation.clickable
import app.ui.components.TextRowClickable
import app.fragment.inject.ComposeDialogFragment
import drataRex.SetOpeningDateAction

@Composable
fun OpeningDatePickerContent(
    category: OpeningDateEntity,
    dialog: ComposeDialogFragment,
    openingDate: OpeningDateEntity?,
    fragment: EditTaskFragment,
) {
    // The clickable modifier and onClick run identical steps, so a tap on either path has the same
    // effect.
    TextRowClickable(
        modifier = Modifier.clickable {
            // The dialog is dismissed before the action starts, and the view model is read from
            // the fragment at click time rather than at composition.
            dialog.dismiss()
            val model = fragment.viewModel
            model.runInLoadingState(SetOpeningDateAction(model, category))
        },
        enabled = category == openingDate,
        text = category.value,
        onClick = {
            dialog.dismiss()
            val model = fragment.viewModel
            model.runInLoadingState(SetOpeningDateAction(model, category))
        }
    )
}
