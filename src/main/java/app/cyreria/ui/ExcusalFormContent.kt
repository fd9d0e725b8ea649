/*
 * Composable excusal-reason field. It shows the reason from the attendance state and reports edits
 * through the callbacks. On the keyboard's Done action it closes the form and then requests save,
 * the same sequence ExcusalDismissAction runs.
 */
package app.cyreria.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.deadline.compose.TemplateTextField
import cyreRia.CyreRiaUiState
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaCallbacks

@Composable
fun ExcusalFormContent(
    attendanceState: CyreRiaUiState,
    attendanceCallbacks: CyreRiaCallbacks,
    closeAction: () -> Unit
) {
    // Width fills the parent while height is capped at 100dp. Both padding values come from
    // dimension resources.
    val textModifier = Modifier
        .fillMaxWidth()
        .heightIn(max = 100.dp)
        .padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            vertical = dimensionResource(R.dimen.form_vertical_margin),
        )
    // The field is controlled: it displays only the state's reason, so typed text appears only
    // after onReasonChange updates the state.
    TemplateTextField(
        modifier = textModifier,
        text = attendanceState.reason,
        onValueChange = attendanceCallbacks.onReasonChange,
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = remember<KeyboardActionScope.() -> Unit>(closeAction, attendanceCallbacks) {
                { // IME "Done" → close then request save
                    // The lambda is remembered and rebuilt only when closeAction or
                    // attendanceCallbacks changes, so recompositions reuse the same instance.
                    closeAction()
                    attendanceCallbacks.onSaveClick()
                }
            }
        ),
    )
}
