/*
 * Draws one row of a task-mode picker dialog: the filter's icon and title, then an action button
 * that is enabled only for the chosen filter. Tapping either the row or the button reports this
 * row's filter to the caller and then dismisses the dialog.
 */
package dorrerix

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.ClickableContainer as WideRowClickableFaria
import app.fragment.inject.ComposeDialogFragment
import obvato.TaskFilter
import app.ui.theme.LocalTypography as LocalTypographyFaria

@Composable
internal fun showTaskModeSpinner(
    item: TaskFilter,
    chosenItem: TaskFilter,
    dialog: ComposeDialogFragment,
    onTaskModeSpinnerClick: (taskMode: TaskFilter) -> Unit,
) {
    val closeDialog = remember {
        {
            // The selection is reported before dismiss runs, so the caller gets the new mode
            // before the dialog closes.
            onTaskModeSpinnerClick(item)
            dialog.dismiss()
        }
    }
    WideRowClickableFaria(
        onClick = closeDialog
    ) {
        // The icon has no content description because the title text beside it already labels the
        // row.
        Image(painter = painterResource(item.iconRes), contentDescription = null)
        Text(
            text = stringResource(item.titleRes),
            modifier = Modifier.padding(
                start = 8.dp
            ),
            style = LocalTypographyFaria.current.largeRegular
        )
        // The weighted spacer takes up the leftover width and pushes the action button to the end
        // of the row.
        Spacer(Modifier.weight(1f, true))
        ActionButton(enabled = item == chosenItem, onClick = closeDialog)
    }
}
